/*
 * Untyped ArrayList subclass that adds only a serialization version id.
 */
package translate.job;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class JobList extends ArrayList
{
	private static final long serialVersionUID = -2817363396286084929L;
}
