/*
 * Lists the IEC 61131 elementary types with value range, byte size, default, signedness and
 * whether layout accepts them. OffsetWriter looks a type up by its exact constant name, allocates
 * getSize bytes for it, and rejects any type whose supported flag is false. Each constant holds
 * both a long and a double form of min, max and default. The long constructor widens these values
 * to double, while the double one, chosen when its arguments are double as for REAL and LREAL,
 * truncates them to long.
 */
package renretra.common;

public enum DataType {
    SINT("SINT", -128l, 127l, 1, 0l, true, true),
    INT("INT", -32768l, 32767l, 2, 0l, true, true),
    DINT("DINT", -2147483648l, 2147483647l, 4, 0l, true, true),
    LINT("LINT", 0l, 0l, 8, 0l, true, true),
    USINT("USINT", 0l, 255l, 1, 0l, false, true),
    UINT("UINT", 0l, 65535l, 2, 0l, false, true),
    UDINT("UDINT", 0l, 4294967295l, 4, 0l, false, true),
    ULINT("ULINT", 0l, 0l, 8, 0l, false, true),
    /**
     * Float.MIN_VALUE is the smallest positive float, so the long forms here become minValue 0 and
     * maxValue Long.MAX_VALUE, because the cast of a huge double saturates.
     */
    REAL("REAL", Float.MIN_VALUE, Float.MAX_VALUE, 4, 0.0d, true, true),
    LREAL("LREAL", Double.MIN_VALUE, Double.MAX_VALUE, 8, 0.0d, true, true),
    BOOL("BOOL", 0l, 1l, 1, 0l, false, true),
    BYTE("BYTE", 0l, 255l, 1, 0l, false, true),
    WORD("WORD", 0l, 65535l, 2, 0l, false, true),
    DWORD("DWORD", 0l, 4294967295l, 4, 0l, false, true),
    LWORD("LWORD", 0l, 0l, 8, 0l, false, true),
    /**
     * STRING and WSTRING are the only constants created with supported false, so OffsetWriter
     * throws for them.
     */
    STRING("STRING", 0l, 0l, 1, 0l, false, false),
    WSTRING("WSTRING", 0l, 0l, 2, 0l, false, false),
    DATE("DATE", 0l, 0l, 8, 0l, false, true),
    TIME("TIME", 0l, 0l, 8, 0l, false, true),
    DATE_AND_TIME("DATE_AND_TIME", 0l, 0l, 8, 0l, false, true),
    TIME_OF_DAY("TIME_OF_DAY", 0l, 0l, 8, 0l, false, true),
    FIXED("FIXED", -2147483648l, 2147483647l, 4, 0l, true, true),
    LFIXED("LFIXED", Long.MIN_VALUE, Long.MAX_VALUE, 8, 0l, true, true);

    private final long minValue;
    private final long maxValue;
    private final long defaultValue;
    /**
     * size and signed are not final and have setters; since each constant is a single shared
     * instance, a change is seen by every caller in the JVM.
     */
    private int size;
    private final double minReal;
    private final double maxReal;
    private final double defaultReal;
    private final String typeName;
    private boolean signed;
    private final boolean supported;

    /**
     * Double constructor: the casts drop fractions, for example 0.0d gives a default of 0.
     */
    private DataType(String typeName, double min, double max, int size, double defValue,
            boolean sign, boolean supported) {
        this.typeName = typeName;
        this.minReal = min;
        this.maxReal = max;
        this.defaultReal = defValue;
        this.size = size;
        this.minValue = (long) min;
        this.maxValue = (long) max;
        this.defaultValue = (long) defValue;
        this.supported = supported;
        this.signed = sign;
    }

    /**
     * Long constructor, selected by overload resolution when min, max and default are all long
     * literals; each long is also stored widened to double.
     */
    private DataType(String typeName, long min, long max, int size, long defValue,
            boolean sign, boolean supported) {
        this.typeName = typeName;
        this.minValue = min;
        this.maxValue = max;
        this.defaultValue = defValue;
        this.size = size;
        this.minReal = min;
        this.maxReal = max;
        this.defaultReal = defValue;
        this.supported = supported;
        this.signed = sign;
    }

    public int getSize() {
        return this.size;
    }

    /**
     * Changes the byte count OffsetWriter writes for every later variable of this type.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSigned() {
        return this.signed;
    }

    public void setSigned(boolean sign) {
        this.signed = sign;
    }

    public long getMinValue() {
        return this.minValue;
    }

    public long getMaxValue() {
        return this.maxValue;
    }

    public long getDefaultValue() {
        return this.defaultValue;
    }

    public double getMinReal() {
        return this.minReal;
    }

    public double getMaxReal() {
        return this.maxReal;
    }

    public double getDefaultReal() {
        return this.defaultReal;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public boolean isSupported() {
        return this.supported;
    }
}
