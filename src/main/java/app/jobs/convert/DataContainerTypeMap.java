/*
 * Maps each basictypes container class to the NodeType its content is emitted as, for lookup by a
 * target's exact runtime class. The integer classes come in groups of three, with DC, FS and ST
 * suffixes, that share one type per width and sign; for example INT32UDC, INT32UFS and INT32UST
 * all give VALUE_INT32U. Keys are Class objects matched by equals, so a subclass of a listed class
 * is not found.
 */
package app.jobs.convert;

import com.dravera.ssp.xmlmodel.core.basictypes.HexBinaryDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16SDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16SFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16SST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32SDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32SFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32SST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64SDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64SFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64SST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64UFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64UST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8SDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8SFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8SST;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UFS;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UST;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLFS;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLST;

import java.util.HashMap;

import element.NodeType;

/**
 * A raw HashMap, so callers cast values to NodeType; every key put here has a non-null value, so
 * containsKey and a non-null get agree.
 */
final class DataContainerTypeMap extends HashMap {
  private static final long serialVersionUID = 581833269205523067L;

  DataContainerTypeMap() {
    // HexBinaryDC and SSPTSSPIDDC are the two entries mapped to VALUE_BYTESTREAM.
    put(HexBinaryDC.class, NodeType.VALUE_BYTESTREAM);
    put(INT16SDC.class, NodeType.VALUE_INT16S);
    put(INT16SFS.class, NodeType.VALUE_INT16S);
    put(INT16SST.class, NodeType.VALUE_INT16S);
    // Unsigned 16-bit group; Character in the boxed map also resolves to VALUE_INT16U.
    put(INT16UDC.class, NodeType.VALUE_INT16U);
    put(INT16UFS.class, NodeType.VALUE_INT16U);
    put(INT16UST.class, NodeType.VALUE_INT16U);
    put(INT32SDC.class, NodeType.VALUE_INT32S);
    put(INT32SFS.class, NodeType.VALUE_INT32S);
    put(INT32SST.class, NodeType.VALUE_INT32S);
    put(INT32UDC.class, NodeType.VALUE_INT32U);
    put(INT32UFS.class, NodeType.VALUE_INT32U);
    put(INT32UST.class, NodeType.VALUE_INT32U);
    put(INT64SDC.class, NodeType.VALUE_INT64S);
    put(INT64SFS.class, NodeType.VALUE_INT64S);
    put(INT64SST.class, NodeType.VALUE_INT64S);
    put(INT64UDC.class, NodeType.VALUE_INT64U);
    put(INT64UFS.class, NodeType.VALUE_INT64U);
    put(INT64UST.class, NodeType.VALUE_INT64U);
    put(INT8SDC.class, NodeType.VALUE_INT8S);
    put(INT8SFS.class, NodeType.VALUE_INT8S);
    put(INT8SST.class, NodeType.VALUE_INT8S);
    put(INT8UDC.class, NodeType.VALUE_INT8U);
    put(INT8UFS.class, NodeType.VALUE_INT8U);
    put(INT8UST.class, NodeType.VALUE_INT8U);
    // StringDC is the one entry mapped to VALUE_STRING; the TBOOL group below maps to VALUE_BOOL.
    put(StringDC.class, NodeType.VALUE_STRING);
    put(TBOOLDC.class, NodeType.VALUE_BOOL);
    put(TBOOLFS.class, NodeType.VALUE_BOOL);
    put(TBOOLST.class, NodeType.VALUE_BOOL);
    // Keys are all distinct, so the order of the puts has no effect on lookups.
    put(SSPTSSPIDDC.class, NodeType.VALUE_BYTESTREAM);
  }
}
