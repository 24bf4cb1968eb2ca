/*
 * Turns a parsed dataflow block into a DataflowLayout. convert creates an empty layout for cpuId
 * and alignment, then adds one consumption DataBlock per consumption and one production DataBlock
 * per production, in document order. It then hands the layout to a layout writer built around an
 * OffsetWriter, whose returned layout becomes the result. Optional element fields get defaults
 * here: Long.MIN_VALUE for an absent offset or bit offset, and one element when no array count is
 * given. The layout field is replaced on every convert call, so concurrent calls on one instance
 * would share it.
 */
package renretra.common;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionListDC;

import renretra.converter.DataflowFactory;
import renretra.converter.model.DataBlock;
import renretra.converter.model.DataflowLayout;
import renretra.converter.model.ElementList;
import renretra.converter.model.ProductionKey;
import renretra.xml2bin_exception.XML2BIN_execption;

public class DataflowConverter {

    private int cpuId;
    private int alignment;
    /**
     * Working layout of the current convert call, filled by addConsumptions and addProductions.
     */
    private DataflowLayout layout;
    
    public DataflowConverter(int cpuId, int alignment) {
        this.cpuId = cpuId;
        this.alignment = alignment;
    }
    
    public DataflowLayout convert(SSPDataflowBlockDC block) {
        layout = DataflowFactory.createLayout(cpuId, alignment);
        // Consumptions go in before productions, each in the order its list returns them.
        addConsumptions(block.getConsumptionList());
        addProductions(block.getProductionList());
        // The writer gets an OffsetWriter with this converter's alignment, and the layout it
        // returns replaces the field.
        layout = DataflowFactory.createLayoutWriter(new OffsetWriter(this.alignment)).withLayout(layout);
        return layout;
    }

    private void addConsumptions(SSPConsumptionListDC consumptionList) {
        for (SSPConsumptionDC dc : consumptionList.getConsumption()) {
            DataBlock consumption = null;

            SSPIDTypeDC id = dc.getTConsumptionID();
            // The key comes from the id's fsst, MD5 value and name; the grace time is the block's
            // time value, and 0L is passed as the third argument.
            consumption = DataflowFactory.createConsumptionBlock(DataflowFactory.createKey(id.getFsst(), id.getSSPIDMD5().getValue(), id.getSSPIDName().getValue()), dc.getGraceTime().getValue(), 0L);
            consumption.setElements(buildConsumptionElementList(dc.getListOfElements()));

            layout.getConsumptionBlocks().add(consumption);
        }
    }

    private ElementList buildConsumptionElementList(SSPConsumptionDC.ListOfElements listOfElements) {
        ElementList consumptionList = DataflowFactory.createConsumptionList(listOfElements.getId());

        // add each element to the list
        for (SSPConsumptionDC.ListOfElements.Element element : listOfElements.getElement()) {
            // An absent invalidity reaction becomes 0 and an absent default value the empty
            // string.
            long invalidityReaction = 0;
            if (element.getInvalidityReaction() != null) {
                invalidityReaction = element.getInvalidityReaction().getValue();
            }

            String defaultValue = "";
            if (element.getDefaultValue() != null) {
                defaultValue = element.getDefaultValue().getValue();
            }

            // Long.MIN_VALUE stands for no explicit position; OffsetWriter compares a variable's
            // offset with Long.MIN_VALUE to tell explicit BOOL offsets apart.
            long bitOffset = Long.MIN_VALUE;
            if (element.getBitOffset() != null) {
                bitOffset = element.getBitOffset().getValue();
            }
            
            long offset = Long.MIN_VALUE;
            if (element.getOffset() != null) {
                offset = element.getOffset().getValue();
            }

            // One element when no count is given; a given count of 0 or less throws, so for
            // example 0 is rejected while 1 behaves like a scalar.
            long numberOfElements = 1;
            if (element.getNumberOfElements() != null) {
                numberOfElements = element.getNumberOfElements().getValue();
                if (numberOfElements <= 0) {
                    throw new XML2BIN_execption("NumberOfElements of an array has to be positive");
                }
            }
            
            consumptionList.add(DataflowFactory.createConsumptionElement(
                    bitOffset,
                    element.getFsst(), 
                    element.getIndex().getValue(), 
                    element.getName().getValue(), 
                    offset, 
                    element.getType().getValue().name(),
                    invalidityReaction,
                    defaultValue,
                    numberOfElements));
        }
        return consumptionList;
    }

    private void addProductions(SSPProductionListDC productionList) {
        for (SSPProductionDC dc : productionList.getProduction()) {
            DataBlock production = null;

            SSPIDTypeDC id = dc.getTProductionID();
            ProductionKey key = DataflowFactory.createKey(id.getFsst(), id.getSSPIDMD5().getValue(), id.getSSPIDName().getValue());
            // Zero is the only value rejected, and the message names the production; any other
            // value, such as the 0xFFFFFFFF that DataflowObjectBuilder sets, is accepted.
            long defaultValidTime = dc.getDefaultValidTime().getValue();
            if (defaultValidTime == 0) {
                throw new XML2BIN_execption("DefaultValidTime was set to 0 in production " + id.getSSPIDName().getValue());
            }
            production = DataflowFactory.createProductionBlock(key, defaultValidTime, 0L);
            production.setElements(buildProductionElementList(dc.getListOfElements()));

            layout.getProductionBlocks().add(production);

        }
    }

    private ElementList buildProductionElementList(SSPProductionDC.ListOfElements listOfElements) {
        ElementList productionList = DataflowFactory.createProductionList(listOfElements.getId());

        // add each element to the list
        for (SSPProductionDC.ListOfElements.Element element : listOfElements.getElement()) {
            // An absent valid bit becomes 0xFFFFFFFF.
            long validbit = 0xFFFFFFFFL;
            if (element.getValidBit() != null) {
                validbit = element.getValidBit().getValue(); 
            }
            
            
            long bitOffset = Long.MIN_VALUE;
            if (element.getBitOffset() != null) {
                bitOffset = element.getBitOffset().getValue();
            }
            
            long offset = Long.MIN_VALUE;
            if (element.getOffset() != null) {
                offset = element.getOffset().getValue();
            }
            
            long numberOfElements = 1;
            if (element.getNumberOfElements() != null) {
                numberOfElements = element.getNumberOfElements().getValue();
                if (numberOfElements <= 0) {
                    throw new XML2BIN_execption("NumberOfElements of an array has to be positive");
                }
            }
                    
            // Production elements carry a valid bit where consumption elements carry an invalidity
            // reaction and a default value.
            productionList.add(DataflowFactory.createProductionElement(
                    bitOffset,
                    element.getFsst(), 
                    element.getIndex().getValue(), 
                    element.getName().getValue(), 
                    offset, 
                    element.getType().getValue().name(), 
                    validbit,
                    numberOfElements));
        }
        return productionList;
    }
}
