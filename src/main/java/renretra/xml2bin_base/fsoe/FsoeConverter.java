/*
 * Converts an EtherCAT FSoE configuration from the source XML model into the destination format
 * model, checking it as it goes and throwing XML2BIN_execption at the first rule it breaks.
 * convert checks the cycle multipliers and connections, then lays out every master connection
 * before every slave connection. Process image and area offsets live in shared mutable
 * OffsetCounter objects that convertConnection and convertDataElements advance in place, so the
 * order of these calls fixes each element's offset. The totals, rounded up to 8 bytes, go into the
 * dataflow record of the result.
 */
package renretra.xml2bin_base.fsoe;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.EXTCOMFSOEROOT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.FSOECONNECTION;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.FSOEDATAELEMENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.RIOEXTCOMETHERCATFSOECONTENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.EXTCOMFSOEROOTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.FSOECONNECTIONDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.FSOECONNECTIONLISTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.FSOEDATAELEMENTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.FSOEDATAFLOWDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Each convert call creates its own offset counters and passes them down by reference, so nested
 * methods can move the same positions forward.
 */
public class FsoeConverter {
  private int alignmentCount = 0;

  public void convert(final RIOEXTCOMETHERCATFSOECONTENT sourceFsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT targetFsoe) {

    // Without an FSoE block both multipliers must be absent, and the target is returned unchanged.
    if (sourceFsoe.getEXTCOMFSOE() == null) {
      if (sourceFsoe.getU32FSoEMasterCycleMultiplier() != null) {
        throw new XML2BIN_execption(
            "FSoEMasterCycleMultiplier shall not be present, if there is no FSoE configuration.");
      }
      if (sourceFsoe.getU32FSoESlaveCycleMultiplier() != null) {
        throw new XML2BIN_execption(
            "FSoESlaveCycleMultiplier shall not be present, if there is no FSoE configuration.");
      }
      return;
    } else if (sourceFsoe.getEXTCOMFSOE().getTFSoEMasterConnection().isEmpty()
        && sourceFsoe.getEXTCOMFSOE().getTFSoESlaveConnection().isEmpty()) {
      throw new XML2BIN_execption(
          "FSoE is configured but there are no FSoE connections, "
              + "this is probably not intended.");
    }

    // check cycle multipliers
    if (sourceFsoe.getU32FSoEMasterCycleMultiplier() == null) {
      throw new XML2BIN_execption(
          "FSoE is configured but FSoEMasterCycleMultiplier is missing");
    } else if (sourceFsoe.getU32FSoEMasterCycleMultiplier().getValue() == 0
        && !sourceFsoe.getEXTCOMFSOE().getTFSoEMasterConnection().isEmpty()) {
      throw new XML2BIN_execption(
          "There are FSoE master connections but the FSoEMasterCycleMultiplier is 0");
    } else if (sourceFsoe.getU32FSoEMasterCycleMultiplier().getValue() != 0
        && sourceFsoe.getEXTCOMFSOE().getTFSoEMasterConnection().isEmpty()) {
      throw new XML2BIN_execption(
          "There are no FSoE master connections but the FSoEMasterCycleMultiplier is not 0");
    }
    if (sourceFsoe.getU32FSoESlaveCycleMultiplier() == null) {
      throw new XML2BIN_execption(
          "FSoE is configured but FSoESlaveCycleMultiplier is missing");
    } else if (sourceFsoe.getU32FSoESlaveCycleMultiplier().getValue() == 0
        && !sourceFsoe.getEXTCOMFSOE().getTFSoESlaveConnection().isEmpty()) {
      throw new XML2BIN_execption(
          "There are FSoE slave connections but the FSoESlaveCycleMultiplier is 0");
    } else if (sourceFsoe.getU32FSoESlaveCycleMultiplier().getValue() != 0
        && sourceFsoe.getEXTCOMFSOE().getTFSoESlaveConnection().isEmpty()) {
      throw new XML2BIN_execption(
          "There are Fno SoE slave connections but the FSoESlaveCycleMultiplier is not 0");
    }

    // The multipliers are copied only after both have passed the checks above.
    targetFsoe.setU32FSoEMasterCycleMultiplier(
        sourceFsoe.getU32FSoEMasterCycleMultiplier());
    targetFsoe.setU32FSoESlaveCycleMultiplier(
        sourceFsoe.getU32FSoESlaveCycleMultiplier());

    // compute the sizes of the production and consumption areas
    // together with the positions in the process image
    OffsetCounter piIn = new OffsetCounter(0); // input PI size
    OffsetCounter piOut = new OffsetCounter(0); // output PI size
    OffsetCounter masterProduction = new OffsetCounter(0);
    OffsetCounter masterConsumption = new OffsetCounter(0);
    OffsetCounter slaveProduction = new OffsetCounter(0);
    OffsetCounter slaveConsumption = new OffsetCounter(0);

    final EXTCOMFSOEROOT src = sourceFsoe.getEXTCOMFSOE();
    final EXTCOMFSOEROOTDST dest = new EXTCOMFSOEROOTDST();

    // check watchdog times, connection ids and unique connection addresses and connection Ids
    validateConnections(src);

    dest.setFsst(src.getFsst());
    dest.setU32WaitTimeToValid(src.getU32WaitTimeToValid());

    final FSOECONNECTIONLISTDST destConnectionList = new FSOECONNECTIONLISTDST();

    // masters first
    for (final FSOECONNECTION source : src.getTFSoEMasterConnection()) {
      final FSOECONNECTIONDST destItem =
          convertConnection(source, masterProduction, masterConsumption, true,
              piIn, piOut);
      destConnectionList.getTFSoEConnection().add(destItem);
    }

    // Rounding the master totals up to 8 keeps later element alignment the same whether it is
    // applied to piIn or to a slave counter that starts at 0; for example, master 16 and slave 3
    // with a 4-byte element give piIn 19 to 20 and slave 3 to 4.
    masterProduction.value = alignUp(masterProduction.value, 8);
    piIn.value = alignUp(piIn.value, 8);
    masterConsumption.value = alignUp(masterConsumption.value, 8);
    piOut.value = alignUp(piOut.value, 8);

    // The master counters start at 0 together with piIn and piOut and advance by the same amounts,
    // so after the same rounding they must be equal.
    if (piIn.value != masterProduction.value) {
      throw new XML2BIN_execption("not plausible");
    }
    if (piOut.value != masterConsumption.value) {
      throw new XML2BIN_execption("not plausible");
    }

    for (final FSOECONNECTION source : src.getTFSoESlaveConnection()) {
      final FSOECONNECTIONDST destItem =
          convertConnection(source, slaveProduction, slaveConsumption, false,
              piIn, piOut);
      destConnectionList.getTFSoEConnection().add(destItem);
    }

    slaveProduction.value = alignUp(slaveProduction.value, 8);
    piIn.value = alignUp(piIn.value, 8);
    slaveConsumption.value = alignUp(slaveConsumption.value, 8);
    piOut.value = alignUp(piOut.value, 8);

    // After the slaves, each process image must be exactly the master area plus the slave area,
    // both rounded to 8.
    if (piIn.value != masterProduction.value + slaveProduction.value) {
      throw new XML2BIN_execption(
          "InProcessImageSize does not match the sizes of Master "
              + "and Slave production");
    }
    if (piOut.value != masterConsumption.value + slaveConsumption.value) {
      throw new XML2BIN_execption(
          "OutProcessImageSize does not match the sizes of Master "
              + "and Slave consumption");
    }

    if (piIn.value == 0) {
      throw new XML2BIN_execption(
          "FSoE input process image size is 0, this is not allowed");
    }

    if (piOut.value == 0) {
      throw new XML2BIN_execption(
          "FSoE output process image size is 0, this is not allowed");
    }

    final FSOEDATAFLOWDST destFlowData = new FSOEDATAFLOWDST();
    // The cast to int is needed because the input and output image sizes are stored as 16-bit
    // values, while the area sizes use 32-bit fields.
    destFlowData.setU16InputProcessImageSize(createInt16((int) piIn.value, src.getFsst()));
    destFlowData.setU16OutputProcessImageSize(createInt16((int) piOut.value, src.getFsst()));
    destFlowData.setU32MasterProductionSize(createInt32(masterProduction.value, src.getFsst()));
    destFlowData.setU32MasterConsumptionSize(createInt32(masterConsumption.value, src.getFsst()));
    destFlowData.setU32SlaveProductionSize(createInt32(slaveProduction.value, src.getFsst()));
    destFlowData.setU32SlaveConsumptionSize(createInt32(slaveConsumption.value, src.getFsst()));

    dest.setDataflow(destFlowData);

    // This counts source connections; each of them adds exactly one destination connection in the
    // loops above.
    final long numberOfConnections = src.getTFSoEMasterConnection().size()
        + src.getTFSoESlaveConnection().size();
    dest.setU32NumberOfConnections(createInt32(numberOfConnections, src.getFsst()));

    if (0 == numberOfConnections) {
      // avoid empty list
      dest.setTFSoEConnectionList(null);
    } else {
      dest.setTFSoEConnectionList(destConnectionList);
    }

    targetFsoe.setEXTCOMFSOE(dest);
  }

  /**
   * Master connections need a non-zero watchdog period and connection id, and slave connections
   * must have both set to 0.
   */
  private void validateConnections(final EXTCOMFSOEROOT src) {
    for (final FSOECONNECTION source : src.getTFSoEMasterConnection()) {
      if (source.getU16WdgPeriod().getValue() == 0) {
        throw new XML2BIN_execption(
            "Invalid watchdog time for FSoE master connection: 0");
      }
      if (source.getU16FSoEConnId().getValue() == 0) {
        throw new XML2BIN_execption(
            "Invalid connection id for FSoE master connection: 0");
      }
    }
    for (final FSOECONNECTION source : src.getTFSoESlaveConnection()) {
      if (source.getU16WdgPeriod().getValue() != 0) {
        throw new XML2BIN_execption(
            "Invalid watchdog time for FSoE slave connection: "
                + source.getU16WdgPeriod().getValue());
      }
      if (source.getU16FSoEConnId().getValue() != 0) {
        throw new XML2BIN_execption(
            "Invalid connection id for FSoE slave connection: "
                + source.getU16FSoEConnId().getValue());
      }
    }

    // FSoE addresses must be unique across master and slave connections combined.
    final List<Integer> addressList = new ArrayList<>();
    final List<Integer> connectionList = new ArrayList<>();
    addressList.addAll(
        src.getTFSoEMasterConnection().stream().mapToInt(connection -> connection.getU16FSoEAddr().getValue())
            .boxed().collect(Collectors.toList()));
    addressList.addAll(
        src.getTFSoESlaveConnection().stream().mapToInt(connection -> connection.getU16FSoEAddr().getValue())
            .boxed().collect(Collectors.toList()));
    // Collections.frequency counts each value in the whole list, and the Set reports each repeated
    // value once; for example, addresses [5, 7, 5] give [5].
    final Set<Integer> addressErrSet = addressList.stream()
        .filter(i -> Collections.frequency(addressList, i) > 1)
        .collect(Collectors.toSet());

    if (!addressErrSet.isEmpty()) {
      throw new XML2BIN_execption(
          "The following FSoE addresses have been used more than once: "
              + addressErrSet.toString());
    }

    // Only master ids are checked for repeats, because the loop above already forces every slave
    // id to 0 and those zeros would otherwise count as repeats.
    connectionList.addAll(src.getTFSoEMasterConnection().stream()
        .mapToInt(connection -> connection.getU16FSoEConnId().getValue()).boxed()
        .collect(Collectors.toList()));

    final Set<Integer> connErrSet = connectionList.stream()
        .filter(i -> Collections.frequency(connectionList, i) > 1)
        .collect(Collectors.toSet());

    if (!connErrSet.isEmpty()) {
      throw new XML2BIN_execption(
          "The following connection IDs have been used more than once: "
              + connErrSet.toString());
    }
  }

  /**
   * fsoeOffsetRx and piInOffset carry the Rx data elements, and fsoeOffsetTx and piOutOffset carry
   * the Tx data elements; convert passes the production counters as Rx and the consumption
   * counters as Tx for the current role.
   */
  private FSOECONNECTIONDST convertConnection(
      final FSOECONNECTION source,
      final OffsetCounter fsoeOffsetRx,
      final OffsetCounter fsoeOffsetTx,
      final boolean isMaster,
      final OffsetCounter piInOffset,
      final OffsetCounter piOutOffset) {

    final FSOECONNECTIONDST dest = new FSOECONNECTIONDST();

    int thisRxItemsCount = 0;
    int thisTxItemsCount = 0;

    if (source.getU16InSafeDataLen().getValue() == 0) {
      throw new XML2BIN_execption("The minimum length for input safe data is 1!");
    }
    if (source.getU16OutSafeDataLen().getValue() == 0) {
      throw new XML2BIN_execption("The minimum length for output safe data is 1!");
    }

    // Safe data lengths must be 1 or an even number; for example, 1 and 2 are accepted, while 0
    // and 3 are rejected.
    if ((source.getU16InSafeDataLen().getValue() > 1)
        && source.getU16InSafeDataLen().getValue() % 2 != 0) {
      throw new XML2BIN_execption("An even number of safedata is necessary if greater than 1. "
          + "InSafeDataLen is "
          + source.getU16InSafeDataLen().getValue());
    }
    if ((source.getU16OutSafeDataLen().getValue() > 1)
        && source.getU16OutSafeDataLen().getValue() % 2 != 0) {
      throw new XML2BIN_execption("An even number of safedata is necessary if greater than 1"
          + ". OutSafeDataLen is "
          + source.getU16OutSafeDataLen().getValue());
    }

    dest.setFsst(source.getFsst());
    dest.setU16FSoEAddr(source.getU16FSoEAddr());
    dest.setU16FSoEConnId(source.getU16FSoEConnId());
    dest.setU16WdgPeriod(source.getU16WdgPeriod());
    dest.setU16InSafeDataLen(source.getU16InSafeDataLen());
    dest.setU16OutSafeDataLen(source.getU16OutSafeDataLen());
    // The master flag is stored as 1 or 0.
    dest.setBoIsFSoEMst(createBool(isMaster, source.getFsst()));
    dest.setU16ApplParaLen(source.getU16ApplParaLen());
    dest.setAu8ApplParaBuf(source.getAu8ApplParaBuf());

    // Rx elements are marked as not out and advance the input image; Tx elements below are marked
    // as out and advance the output image.
    dest.setU32NumberOfRxDataElements(createInt32(
        convertDataElements(source.getTRxDataElement(),
            dest.getTRxDataElement(), false, piInOffset, fsoeOffsetRx),
        source.getFsst()));

    dest.setU32NumberOfTxDataElements(createInt32(
        convertDataElements(source.getTTxDataElement(),
            dest.getTTxDataElement(), true, piOutOffset, fsoeOffsetTx),
        source.getFsst()));

    // 0xFFFFFFFF stays in place when every Rx element is an alignment element.
    dest.setU32ValidBitOfs(createInt32(0xFFFFFFFFL, source.getFsst()));
    // Otherwise one byte is reserved at the current input image position, after all Rx data, and
    // it counts toward the Rx area as well.
    if (source.getTRxDataElement().stream()
        .anyMatch(element -> (element.getBoIsAlignment().getValue() == 0))) {
      dest.setU32ValidBitOfs(createInt32(piInOffset.value, source.getFsst()));
      piInOffset.value += 1;
      fsoeOffsetRx.value += 1;
      alignmentCount += 1;
    }

    return dest;
  }

  /**
   * Returns the number of destination elements created, which can differ from the source count
   * because runs of BOOL elements are packed into one element per byte. The lists are raw types,
   * and each item is cast to FSOEDATAELEMENT.
   */
  private int convertDataElements(
      final List sourceList,
      final List destList,
      final boolean isOut,
      final OffsetCounter pIOffsetHolder,
      final OffsetCounter dataOffsetHolder) {
    int processedItem = 0;
    // dataOffset restarts at 0 for each list and grows only by element lengths; the alignment
    // padding applied to the two holders is not added to it.
    short dataOffset = 0;

    if (sourceList.size() == 0) {
      throw new XML2BIN_execption("At least 1 DataElement is needed for each direction");
    }

    for (int i = 0; i < sourceList.size(); i++) {
      final FSOEDATAELEMENT source = (FSOEDATAELEMENT) sourceList.get(i);

      // U32Count above 1 is accepted only for alignment elements.
      if (source.getBoIsAlignment().getValue() == 0 && source.getU32Count().getValue() > 1L) {
        throw new XML2BIN_execption("Count > 1 is only allowed for alignment elements");
      }

      if (source.getSspDatatype().getValue() == TYPESIEC61131.BOOL) {
        // find a complete byte of bools
        int bitCount = 0;
        bitCount += source.getU32Count().getValue();
        // The inner loop takes the following elements into the same run until the bit total is a
        // multiple of 8, and the outer loop's i++ then moves past the last element taken. For
        // example, a BOOL with count 5 followed by three BOOLs with count 1 gives 5, 6, 7, 8 and
        // one byte. A run that starts with a count of 0 leaves bitCount at 0 and creates no
        // element.
        while (bitCount % 8 != 0) {
          i++;
          if (i >= sourceList.size()) {
            throw new XML2BIN_execption(
                "Not enough BOOL elements to fill a " + "byte");
          }
          // A run must contain only BOOLs and must fill whole bytes before the list ends.
          if (((FSOEDATAELEMENT) sourceList.get(i)).getSspDatatype()
              .getValue() != TYPESIEC61131.BOOL) {
            throw new XML2BIN_execption(
                "Not enough BOOL elements to fill a " + "byte");
          }

          if (((FSOEDATAELEMENT) sourceList.get(i)).getBoIsAlignment().getValue() == 0
              && ((FSOEDATAELEMENT) sourceList.get(i)).getU32Count().getValue() > 1L) {
            throw new XML2BIN_execption("Count > 1 is only allowed for alignment elements");
          }

          bitCount += ((FSOEDATAELEMENT) sourceList.get(i)).getU32Count().getValue();
        }
        // one destination element per complete byte of bools
        for (int s = 0; s < bitCount / 8; s++) {
          final FSOEDATAELEMENTDST dest = new FSOEDATAELEMENTDST();
          dest.setFsst(source.getFsst());
          dest.setStrFSoEDataType(mapDataType(source.getSspDatatype()));
          dest.setU16DataOfs(createInt16(dataOffset, source.getFsst()));
          dest.setU16DataLen(createInt16(1, source.getFsst())); // byte
          dest.setBoIsOut(createBool(isOut, source.getFsst()));
          dest.setU16PiOfs(createInt16((int) pIOffsetHolder.value, source.getFsst()));

          pIOffsetHolder.value += 1; // one byte
          dataOffsetHolder.value += 1; // one byte
          dataOffset += 1;
          processedItem++;
          destList.add(dest);
        }
      } else {
        // align the offsets to the byte length of the element
        pIOffsetHolder.value = alignUp(pIOffsetHolder.value,
            source.getU16DataLenByte().getValue());
        dataOffsetHolder.value = alignUp(dataOffsetHolder.value,
            source.getU16DataLenByte().getValue());

        final FSOEDATAELEMENTDST dest = new FSOEDATAELEMENTDST();
        dest.setFsst(source.getFsst());
        dest.setStrFSoEDataType(mapDataType(source.getSspDatatype()));
        dest.setU16DataOfs(createInt16(dataOffset, source.getFsst()));
        dest.setU16DataLen(source.getU16DataLenByte());
        dest.setBoIsOut(createBool(isOut, source.getFsst()));
        dest.setU16PiOfs(createInt16((int) pIOffsetHolder.value, source.getFsst()));

        pIOffsetHolder.value += source.getU16DataLenByte().getValue();
        dataOffsetHolder.value += source.getU16DataLenByte().getValue(); // byte
        dataOffset += source.getU16DataLenByte().getValue(); // byte

        processedItem++;
        destList.add(dest);
      }
    }

    return processedItem;
  }

  /**
   * Takes the FSoE name from FsoeDataType, which throws for unsupported types, and keeps the
   * source fsst.
   */
  private StringDC mapDataType(final SSPTypesIEC61131DC dataType) {
    final StringDC dataTypeString = new StringDC();
    dataTypeString.setValue(FsoeDataType.toFsoeName(dataType.getValue()));
    dataTypeString.setFsst(dataType.getFsst());
    return dataTypeString;
  }

  private INT32UDC createInt32(final long value, final String fsst) {
    final INT32UDC instance = new INT32UDC();
    instance.setFsst(fsst);
    instance.setValue(value);
    return instance;
  }

  private INT16UDC createInt16(final int value, final String fsst) {
    final INT16UDC instance = new INT16UDC();
    instance.setFsst(fsst);
    instance.setValue(value);
    return instance;
  }

  /**
   * True is stored as 1 and false as 0.
   */
  private TBOOLDC createBool(final boolean value, final String fsst) {
    final TBOOLDC instance = new TBOOLDC();
    instance.setFsst(fsst);
    instance.setValue((short) (value ? 1 : 0));
    return instance;
  }

  /**
   * Rounds value up to the next multiple of alignment, which must be positive; for example, 13
   * with alignment 8 gives (20 / 8) * 8 = 16, and 16 stays 16.
   */
  private long alignUp(final long value, final long alignment) {
    return ((value + alignment - 1) / alignment) * alignment;
  }
}
