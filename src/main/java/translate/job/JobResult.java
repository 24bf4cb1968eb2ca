/*
 * Holds a job's success flag and produced value; jobs keep it as their last result, and success is
 * a nullable Boolean.
 */
package translate.job;

public class JobResult
{
	Boolean success;
	Object result;

	public JobResult( Boolean success, Object result )
	{
		super();
		this.success = success;
		this.result = result;
	}

	public Boolean getSuccess()
	{
		return success;
	}

	public Object getResult()
	{
		return result;
	}

	@Override
	public String toString()
	{
		return "JobResult [success=" + success + ", result=" + result + "]";
	}
}
