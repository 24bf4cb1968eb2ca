/*
 * Abstract base for converters that turn a file path into bytes, sharing a serializer and fixed
 * alignment, endianness and debug constants.
 */
package renretra;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.NullEnumeration;

public  abstract class XML2BIN  implements XML2Binary{
	

	protected Package xmlbindcontext;

	public serializer m_serializer=new serializer();

	protected static final int docbasealign_g=4;
	protected static final int docbaseendianies_g=0;
	protected static final boolean documentheaderdebug_g=true;
	static {

		// Adds console logging only when the root logger has no appenders, avoiding duplicate
		// output.
		if(Logger.getRootLogger().getAllAppenders() instanceof NullEnumeration){
			BasicConfigurator.configure();
		}
	}

    @Override
    public abstract byte[] convertFile(String filepath);
}
