/*
 * Extends RuntimeException, so the throws clauses that name it are documentation only and callers
 * need no try block.
 */
package renretra.xml2bin_exception;

/**
 * Unchecked failure of a conversion; its message says what in the document broke it.
 */
public class XML2BIN_execption extends RuntimeException {

	private static final long serialVersionUID = -2936165027373610554L;

	public XML2BIN_execption(String message) {
		super(message);
	}
}
