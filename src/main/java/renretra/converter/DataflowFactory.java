/*
 * Static helpers that wrap constructors, so callers build a DataflowLayout from ProductionKeys,
 * DataBlocks, ElementLists and VariableInfos and then read it back. buildDataflowBlock walks the
 * layout, consumptions first, and copies every block and element into a fresh SSPDataflowBlockDC
 * through one DataflowObjectBuilder. The builder's factory makes each JAXB node, and its build
 * methods wrap each number or string with the fsst it belongs to. Because the method reads each
 * variable's layout offsets and size, those must be set before the call.
 */
package renretra.converter;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;

import renretra.common.DataflowConverter;
import renretra.common.DataflowKind;
import renretra.common.DataflowObjectBuilder;
import renretra.converter.model.BlockWriter;
import renretra.converter.model.DataBlock;
import renretra.converter.model.DataflowLayout;
import renretra.converter.model.ElementList;
import renretra.converter.model.ProductionKey;
import renretra.converter.model.VariableInfo;

/**
 * Creates the parts of a dataflow layout, and turns a laid out layout back into a dataflow block.
 */
public class DataflowFactory {

    /**
     * cpuId and alignment go straight to the constructor; buildDataflowBlock later copies the
     * layout's values into the block's endianness and alignment fields.
     */
    public static DataflowConverter createConverter(int cpuId, int alignment) {
        return new DataflowConverter(cpuId, alignment);
    }

    public static DataflowLayout createLayout(int cpuId, int alignment) {
        return new DataflowLayout(cpuId, alignment);
    }

    public static LayoutWriter createLayoutWriter(BlockWriter writer) {
        return new LayoutWriter(writer);
    }

    /**
     * The key of a production or consumption, made of fsst, MD5 bytes and name; buildId later
     * turns it into an SSPIDTypeDC.
     */
    public static ProductionKey createKey(String fsst, byte[] md5, String name) {
        return new ProductionKey(fsst, md5, name);
    }

    /**
     * Consumption and production blocks share one time slot: grace time here, default valid time
     * for a production. getTime returns whichever was given.
     */
    public static DataBlock createConsumptionBlock(ProductionKey key, long graceTime, long length) {
        return new DataBlock(DataflowKind.CONSUMPTION, key, graceTime, length);
    }

    public static DataBlock createProductionBlock(ProductionKey key, long defaultValidTime, long length) {
        return new DataBlock(DataflowKind.PRODUCTION, key, defaultValidTime, length);
    }

    /**
     * Both list helpers build the same ElementList; the list does not record its kind, only the
     * DataBlock it joins does.
     */
    public static ElementList createConsumptionList(String id) {
        return new ElementList(id);
    }

    public static ElementList createProductionList(String id) {
        return new ElementList(id);
    }

    public static VariableInfo createConsumptionElement(long bitOffset, String fsst, long index, String name,
            long offset, String type, long invalidityReaction, String defaultValue, long numberOfElements) {
        // A consumption element carries no valid bit, so 0 is passed in that slot.
        return new VariableInfo(bitOffset, fsst, index, name, offset, type, invalidityReaction, defaultValue, 0L,
                numberOfElements);
    }

    public static VariableInfo createProductionElement(long bitOffset, String fsst, long index, String name,
            long offset, String type, long validBit, long numberOfElements) {
        // A production element has invalidity reaction 0 and a null default value; only its valid
        // bit is set.
        return new VariableInfo(bitOffset, fsst, index, name, offset, type, 0L, null, validBit, numberOfElements);
    }

    /**
     * The block of the layout: every production and consumption with its id, time and length, and
     * every variable with the offset, bit offset and size the layout gave it, for the layout's byte
     * order and alignment.
     */
    public static SSPDataflowBlockDC buildDataflowBlock(DataflowLayout layout) {
        DataflowObjectBuilder builder = new DataflowObjectBuilder();
        SSPDataflowBlockDC block = builder.buildDataflowBlock(null);
        // The block's byte order field takes the layout's cpu id unchanged.
        block.setEndianes(layout.getCpuId());
        block.setAlignment(layout.getAlignment());
        for (DataBlock data : layout.getConsumptionBlocks()) {
            String fsst = data.getKey().getFsst();
            SSPConsumptionDC consumption = builder.getFactory().createSSPConsumptionDC();
            consumption.setFsst(fsst);
            consumption.setTConsumptionID(buildId(builder, data.getKey()));
            // Grace time goes through buildINT32UST; the length and every element number use
            // buildINT32UDC.
            consumption.setGraceTime(builder.buildINT32UST(fsst, data.getTime()));
            consumption.setLength(builder.buildINT32UDC(fsst, data.getLength()));
            SSPConsumptionDC.ListOfElements list = builder.getFactory().createSSPConsumptionDCListOfElements();
            list.setId(data.getElements().getId());
            // The list takes the key's fsst, while each element takes its own variable's fsst, so
            // the two come from different sources.
            list.setFsst(fsst);
            for (VariableInfo var : data.getElements()) {
                SSPConsumptionDC.ListOfElements.Element element = builder.buildConsumptionElement(var.getFsst(),
                        var.getName(), var.getIndex(), TYPESIEC61131.valueOf(var.getType()), var.getInvalidityReaction());
                // Offset and bit offset are the ones the layout assigned, not the offsets passed
                // to createConsumptionElement.
                element.setOffset(builder.buildINT32UDC(var.getFsst(), var.getLayoutOffset()));
                element.setBitOffset(builder.buildINT32UDC(var.getFsst(), var.getLayoutBitOffset()));
                element.setSize(builder.buildINT32UDC(var.getFsst(), var.getSize()));
                list.getElement().add(element);
            }
            consumption.setListOfElements(list);
            block.getConsumptionList().getConsumption().add(consumption);
        }
        // Productions follow all consumptions and keep the layout's order. The element steps match
        // the consumption loop, except that the valid bit takes the place of the invalidity
        // reaction.
        for (DataBlock data : layout.getProductionBlocks()) {
            String fsst = data.getKey().getFsst();
            SSPProductionDC production = builder.getFactory().createSSPProductionDC();
            production.setFsst(fsst);
            production.setTProductionID(buildId(builder, data.getKey()));
            production.setDefaultValidTime(builder.buildINT32UDC(fsst, data.getTime()));
            production.setLength(builder.buildINT32UDC(fsst, data.getLength()));
            SSPProductionDC.ListOfElements list = builder.getFactory().createSSPProductionDCListOfElements();
            list.setId(data.getElements().getId());
            list.setFsst(fsst);
            for (VariableInfo var : data.getElements()) {
                SSPProductionDC.ListOfElements.Element element = builder.buildProductionElement(var.getFsst(),
                        var.getName(), var.getIndex(), TYPESIEC61131.valueOf(var.getType()), var.getValidBit());
                element.setOffset(builder.buildINT32UDC(var.getFsst(), var.getLayoutOffset()));
                element.setBitOffset(builder.buildINT32UDC(var.getFsst(), var.getLayoutBitOffset()));
                element.setSize(builder.buildINT32UDC(var.getFsst(), var.getSize()));
                list.getElement().add(element);
            }
            production.setListOfElements(list);
            block.getProductionList().getProduction().add(production);
        }
        return block;
    }

    /**
     * The key's fsst is stamped on the id, on the MD5 node that holds the key's bytes, and on the
     * name string.
     */
    private static SSPIDTypeDC buildId(DataflowObjectBuilder builder, ProductionKey key) {
        SSPIDTypeDC id = builder.getFactory().createSSPIDTypeDC();
        SSPTSSPIDDC md5 = builder.getFactory().createSSPTSSPIDDC();
        md5.setFsst(key.getFsst());
        md5.setValue(key.getMd5());
        id.setFsst(key.getFsst());
        id.setSSPIDName(builder.buildStringDC(key.getFsst(), key.getName()));
        id.setSSPIDMD5(md5);
        return id;
    }
}
