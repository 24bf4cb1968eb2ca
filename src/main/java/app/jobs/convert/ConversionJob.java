package app.jobs.convert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import element.NodeType;
import translate.job.Job;
import translate.job.JobResult;
import util.Pair;

/**
 * 
 * 
 *    Conversion job. Converts the extracted value of a translation unit to
 *    the java type matching its target data type, using a conversion rule
 *    looked up by the pair of source class and target class.
 *
 */

public class ConversionJob implements Job {

  /**
   * Returns the value unchanged.
   */
  static final Converter identityRule = new IdentityConversion();
  /**
   * Converts Boolean or Long to Long.
  */
  private final static Converter toLongRule = new ToLongConversion();
  /**
   * Converts Long to BigInteger.
   */
  static final Converter bigIntegerRule = new ToBigIntegerConversion();
  /**
   * Converts Integer to Long.
   */
  static final Converter intToLongRule = new IntegerToLongConversion();
  /**
   * Converts Short to Long.
   */
  static final Converter shortToLongRule = new ShortToLongConversion();
  /**
   * Converts Byte to Long.
   */
  static final Converter byteToLongRule = new ByteToLongConversion();
  /**
   * Converts Character to Long.
   */
  static final Converter charToLongRule = new CharacterToLongConversion();
  static final Converter booleanRule = new BooleanConverter();
  /**
   * Conversion rule map, keyed by the pair of source class and target class.
  */
  private final static HashMap conversionRules = new ConversionTable();

  /**
   * Reference type map = target (NodeType) to corresponding reference java class
   */
  private final static Map javaTypes = new TlvTypeClassMap();

  /**
   * log4j logger
   */
  private Logger log = Logger.getLogger(getClass());

  /**
   * Holds execution result after calling execute() method.
   */
  private JobResult result = null;

  /* 
   * (non-Javadoc)
   * @see translate.job.Job#getDependencies()
   */
  @Override
  public Collection getDependencies() {
    // These are the jobs this one depends on; TaskGroup runs it only after all three have
    // executed.
    Collection dependencies = new ArrayList();
    dependencies.add(ListNodeJob.class);
    dependencies.add(ValueExtractionJob.class);
    dependencies.add(NodeTypeJob.class);
    return dependencies;
  }

  /* 
   * (non-Javadoc)
   * @see translate.job.Job#execute(app.jobs.unit.TranslationUnit)
   */
  @Override
  public JobResult execute(TranslationUnit unit) {
    Object converted = null, original = null;

    // Units of any other class are left untouched, and the job reports an unsuccessful result.
    if (unit instanceof app.translate.TranslationUnit) {
      // 1) look-up result of NodeTypeJob
      JobResult typeResult = unit.getResultOf(NodeTypeJob.class);
      // A missing or failed type result, or a LIST node, skips conversion, so null is stored as
      // the raw value below.
      if (null != typeResult && typeResult.getSuccess()
          && !((NodeType) typeResult.getResult()).equals(NodeType.LIST)) {
        // 2) get unconverted tag value
        original = ((app.translate.TranslationUnit) unit).getExtractedValue();
        // 3) get target data type
        NodeType targetType = ((app.translate.TranslationUnit) unit).getDataType();
        // 4) signed 64-bit target: convert original value to BigInteger before processing converter rule
        if (NodeType.VALUE_INT64S == targetType) {
          converted = toBigInteger(original);
        }
        // 5) use rule to perform base conversion
        if (original.getClass().isPrimitive()) {
          converted = toLongRule.convert(original);
        } else {
          // The key pairs the value's runtime class with the reference class of the target type; a
          // pair absent from ConversionTable logs an error.
          Converter rule = (Converter) conversionRules
              .get(new Pair(original.getClass(), javaTypes.get(targetType)));
          if (null != rule) {
            converted = rule.convert(original);
          } else {
            log.error("Missing conversion rule ("
                      + original.getClass().getSimpleName() + " -> "
                      + ((Class) javaTypes.get(targetType)).getSimpleName()
                      + "). Please check!");
          }
        }
        // A null result here means no rule matched or the rule itself produced null.
        if (null == converted) {
          // given value could not be converted to given target
          log.error("Could not convert value. Please check!");
        }
      }
      //  6) store converted value
      ((app.translate.TranslationUnit) unit).setRawValue(converted);
    }
    log.debug("value conversion: "
        + ((null == original) ? "NONE" : original)
        + " -> "
        + ((null == converted) ? "NONE" : converted));
    // Success means a non-null converted value; the stored result backs isExecuted() and
    // isSuccess().
    return result = new JobResult((null != converted), converted);
  }

  /*
   * Conversion support (depending on rule)
   */

  private Object toBigInteger(Object original) {
    // Only Long input is converted, for example 42L to BigInteger 42; anything else logs and
    // returns null.
    BigInteger converted = null;
    if (original.getClass().isPrimitive()) {
      converted = BigInteger.valueOf(((Long) original).longValue());
    } else if (original instanceof Long) {
      converted = BigInteger.valueOf(((Long) original).longValue());
    } else {
      log.error("Missing conversion rule ("
          + original.getClass().getSimpleName()
          + " -> BigInteger). Please check!");
    }
    return converted;
  }

  @Override
  public JobResult getResult() {
    return result;
  }

  /* 
   * (non-Javadoc)
   * @see translate.job.Job#isSuccess()
   */
  @Override
  public boolean isSuccess() {
    return null != result && (result.getSuccess());
  }

  /* 
   * (non-Javadoc)
   * @see translate.job.Job#isExecuted()
   */
  @Override
  public boolean isExecuted() {
    return null != result;
  }

  @Override
  public String toString() {
    return "Job [class = "
        + this.getClass().getSimpleName()
        + ", executed=" + isExecuted()
        + " success=" + isSuccess()
        + " result=" + result + "]";
  }

}
