/*
 * Converts a parsed EtherCAT and FSoE configuration into a destination model that holds an FSoE
 * connection list and a CoE object dictionary. convert validates the input and the slot ranges,
 * then copies the module and connection lists into instance fields sorted by slot. It builds one
 * connection entry per FSoE connection, with send and receive offsets packed back to back, and
 * then lets addAllObjects append fixed device objects plus per-slot PDO mapping, frame, data,
 * parameter and diagnosis objects. The builders share the sorted lists and add to objectCount and
 * four byte totals held in fields; convert reads these afterwards to publish the counts and to
 * check that the FSoE PDO bytes equal the connection lengths. Nothing in the class clears these
 * fields, so each conversion needs a new instance.
 */
package renretra.xml2bin_base.fsoe;

import com.dravera.ssp.xmlmodel.core.basictypes.HexBinaryDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATFSOEMODULE;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATMODULE;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATPDO;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATPDOELEMENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.EXTCOMETHERCATROOT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.EXTCOMFSOEROOT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.FSOECONNECTION;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.RIOEXTCOMETHERCATFSOECONTENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.ETHERCATCOEOBJECTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.ETHERCATCOEOBJECTLISTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.ETHERCATCOESUBOBJECTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.EXTCOMETHERCATFSOECONNDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.EXTCOMETHERCATFSOECONNLISTDST;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converts the EtherCAT and FSoE source configuration into the destination format, including the FSoE connection list and the
 * CoE object dictionary.
 */
public class XML2BinDefaultFactory {
  /**
   * Frame length in bytes that fsoeFrameLength returns for a safe data length of 0 or 1; it equals
   * the 48-bit minimum PDO size that addFsoeFrameAndDataPdos enforces.
   */
  private static final int defaultFrameLength = 0x06; // 6 bytes
  private static final int frameOverhead = 0x02; // 2 bytes
  /**
   * Lowest slot accepted for FSoE master modules in checkSlotRanges.
   */
  private static final int firstSlotNumber = 0x01; // 1
  private static final int firstSubIndex = 0x01; // 1
  /**
   * Highest FSoE master slot (128). checkSlotRanges derives the other ranges from it: slaves take
   * 129 to 144 (128 + 128 / 8), and EtherCAT modules take 145 up to maxModuleSlot.
   */
  private static final short maxFsoeMasterSlot = 0x80;
  /**
   * Index step between the PDO mapping objects of neighbouring slots: slot n maps at 0x1600 or
   * 0x1A00 plus (n - 1).
   */
  private static final short slotStep = 0x01;
  /**
   * Index step between per-slot data objects: slot n keeps its data at 0x6000 or 0x7000 plus 0x10
   * * (n - 1). The same value is published as the index distance in object 0xF000, and
   * addFsoeElementPdos adds it per slot to each element's own index.
   */
  private static final short slotStride = 0x10;
  /**
   * Index step between the per-slot FSoE comm parameter, application parameter and connection
   * diagnosis objects, e.g. slot 3 gives 0x9021, 0x9022 and 0xA020.
   */
  private static final short objectIdStride = 0x10;
  /**
   * Highest slot overall (160) and the number of subindices in the per-slot lists 0xF010, 0xF030
   * and 0xF050; cast to byte for a one-byte value it keeps the bit pattern 0xA0.
   */
  private static final short maxModuleSlot = 0xA0;
  private static final short connectionIdStride = 0x10;
  /**
   * Running byte offsets into the FSoE send and receive areas; buildFsoeConnections gives each
   * connection the current value and then advances it by that connection's frame length.
   */
  private int sendOffset = 0x00;
  private int receiveOffset = 0x00;

  /**
   * Byte totals of EtherCAT module PDOs (filled by addPdoObject) and of FSoE PDOs (filled by
   * addFsoeFrameAndDataPdos and addFsoeElementPdos); convert compares the FSoE totals with the
   * connection lengths and writes all four to the destination.
   */
  private int etherCatReceiveLen = 0x00;
  private int etherCatSendLen = 0x00;
  private int fsoeReceiveLen = 0x00;
  private int fsoeSendLen = 0x00;
  /**
   * Number of top-level CoE objects appended so far; each builder increments it once per object it
   * appends, and convert publishes it and drops the object list when it is 0.
   */
  private int objectCount = 0x00;
  /**
   * Cycle time given to convert; the SM2 and SM3 parameter builders multiply it by 1000 for their
   * cycle time subindex.
   */
  private long cycleTimeUs = 0x00;
  /**
   * Copies of the source module lists, sorted by slot in convert; the PDO and PDO assign builders
   * read these copies, while several other builders read the unsorted source lists.
   */
  List<ETHERCATFSOEMODULE> masterModules = new ArrayList<>();
  List<ETHERCATFSOEMODULE> slaveModules = new ArrayList<>();
  List<ETHERCATMODULE> ethercatModules = new ArrayList<>();
  /**
   * Copies of the source FSoE connections sorted by slot; allConnections holds the masters
   * followed by the slaves and fixes the order of connection entries, offsets, comm parameter
   * objects and 0xF040 subindices.
   */
  List<FSOECONNECTION> masterConnections = new ArrayList<>();
  List<FSOECONNECTION> slaveConnections = new ArrayList<>();
  List<FSOECONNECTION> allConnections = new ArrayList<>();

  /**
   * Maps an IEC 61131 element type to the CoE data type stored with each data sub-object; LWORD
   * and ULINT both give UNSIGNED64, and any enum value without a case throws, which aborts the
   * whole conversion.
   */
  private CoeDataType toEcatDataType(final SSPTypesIEC61131DC ssp) {
    final CoeDataType type;

    switch (ssp.getValue()) {
    case BOOL:
      type = CoeDataType.BOOLEAN;
      break;
    case BYTE:
      type = CoeDataType.BYTE;
      break;
    case DINT:
      type = CoeDataType.INTEGER32;
      break;
    case DWORD:
      type = CoeDataType.DWORD;
      break;
    case INT:
      type = CoeDataType.INTEGER16;
      break;
    case LINT:
      type = CoeDataType.INTEGER64;
      break;
    case LREAL:
      type = CoeDataType.REAL64;
      break;
    case LWORD:
      type = CoeDataType.UNSIGNED64;
      break;
    case REAL:
      type = CoeDataType.REAL32;
      break;
    case SINT:
      type = CoeDataType.INTEGER8;
      break;
    case STRING:
      type = CoeDataType.VISIBLE_STRING;
      break;
    case UDINT:
      type = CoeDataType.UNSIGNED32;
      break;
    case UINT:
      type = CoeDataType.UNSIGNED16;
      break;
    case ULINT:
      type = CoeDataType.UNSIGNED64;
      break;
    case USINT:
      type = CoeDataType.UNSIGNED8;
      break;
    case WORD:
      type = CoeDataType.WORD;
      break;
    default:
      throw new XML2BIN_execption("Unknown PDO Element Datatyp: " + ssp);
    }

    return type;
  }

  /**
   * Builds the zeroed initial value of a data sub-object, sized to its type: 1 byte for BOOL,
   * BYTE, SINT and USINT, 2 for INT, UINT and WORD, 4 for DINT, DWORD, REAL and UDINT, 8 for LINT,
   * LREAL, LWORD and ULINT. newSubObject records value.length as the value length, so this width
   * is the stored size of the entry; any other type throws.
   */
  private byte[] defaultValueBytes(final SSPTypesIEC61131DC ssp) {
    final byte[] bytes;

    switch (ssp.getValue()) {
    case BOOL:
      bytes = new byte[] { 0x00 };
      break;
    case BYTE:
      bytes = new byte[] { 0x00 };
      break;
    case DINT:
      bytes = intBytes(0x00);
      break;
    case DWORD:
      bytes = intBytes(0x00);
      break;
    case INT:
      bytes = shortBytes((short) 0);
      break;
    case LINT:
      bytes = longBytes(0x00);
      break;
    case LREAL:
      bytes = longBytes(0x00);
      break;
    case LWORD:
      bytes = longBytes(0x00);
      break;
    case REAL:
      bytes = intBytes(0x00);
      break;
    case SINT:
      bytes = new byte[] { 0x00 };
      break;
    case UDINT:
      bytes = intBytes(0x00);
      break;
    case UINT:
      bytes = shortBytes((short) 0);
      break;
    case ULINT:
      bytes = longBytes(0x00);
      break;
    case USINT:
      bytes = new byte[] { 0x00 };
      break;
    case WORD:
      bytes = shortBytes((short) 0);
      break;
    default:
      throw new XML2BIN_execption("Unknown PDO Element Datatyp: " + ssp.getValue());
    }

    return bytes;
  }

  /**
   * Converts the EtherCAT/FSoE source configuration and fills the destination content.
   * 
   * @param content
   *          - the source configuration
   * @param dest
   *          - the destination content to fill
   * @param csTime
   *          - the cycle time used for the sync manager parameters
   */
  public void convert(final RIOEXTCOMETHERCATFSOECONTENT content,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT dest, final long csTime) {

    // check root element exists
    if (null == content) {
      // Both arguments are checked before anything is read or written, so a missing one leaves the
      // instance state and the destination untouched.
      throw new XML2BIN_execption("The EtherCAT config source is missing");
    }
    if (null == dest) {
      throw new XML2BIN_execption("The EtherCAT config destination is missing");
    }

    // check ethercat element exists
    final EXTCOMETHERCATROOT ethercat = content.getEXTCOMETHERCAT();
    if (null == ethercat) {
      throw new XML2BIN_execption("The EtherCAT config section is missing");
    }

    // if there are slave modules and cycle multiplier is zero, throw an error
    if (0 == content.getU32EtherCATSlaveCycleMultiplier().getValue()
        && !ethercat.getTModule().isEmpty()) {
      // Together with the next check, the multiplier must be non-zero exactly when at least one
      // EtherCAT module exists, e.g. two modules with multiplier 0 stop here.
      throw new XML2BIN_execption(
          "There are EtherCAT slave modules but the EtherCATSlaveCycleMultiplier is 0");
    }

    // if there are no slave modules and cycle multiplier is not zero, throw an error
    if (0 != content.getU32EtherCATSlaveCycleMultiplier().getValue()
        && ethercat.getTModule().isEmpty()) {
      throw new XML2BIN_execption(
          "There are no EtherCAT slave modules but the EtherCATSlaveCycleMultiplier is not 0");
    }

    // unpack fsoe element
    final EXTCOMFSOEROOT fsoe = content.getEXTCOMFSOE();

    // check for verify errors
    checkSlotNumbersUnique(ethercat);
    // Both slot validations run before the sorted copies are filled or dest is changed, so a
    // rejected slot layout leaves both untouched; they need no FSoE section.
    checkSlotRanges(ethercat);

    // store cycle time
    this.cycleTimeUs = csTime;

    // Sort modules by slot number ascending order
    masterModules.addAll(ethercat.getTFSoEMasterModule());
    // Sorting matters because addPdoObjects pairs the n-th module with the n-th connection of the
    // same kind by position, and the PDO assign objects list modules in this order; duplicate
    // slots were already rejected, so the order is fully determined.
    masterModules.sort((l, r) -> Short.valueOf(l.getU8SlotNumber().getValue())
        .compareTo(Short.valueOf(r.getU8SlotNumber().getValue())));

    slaveModules.addAll(ethercat.getTFSoESlaveModule());
    slaveModules.sort((l, r) -> Short.valueOf(l.getU8SlotNumber().getValue())
        .compareTo(Short.valueOf(r.getU8SlotNumber().getValue())));

    ethercatModules.addAll(ethercat.getTModule());
    ethercatModules.sort((l, r) -> Short.valueOf(l.getU8SlotNumber().getValue())
        .compareTo(Short.valueOf(r.getU8SlotNumber().getValue())));

    // The connection list is created and the connection copies are filled only with an FSoE
    // section; the slave address, parameter and diagnosis builders also add nothing when fsoe is
    // null.
    if (null != fsoe) {
      // init connection list
      dest.setTEtherCATFSoEConnList(new EXTCOMETHERCATFSOECONNLISTDST());
      // Runs after the empty connection list is set on dest, so a mismatch throws with that list
      // already attached. It ensures the module and connection slot sequences are equal, which the
      // positional pairing in addPdoObjects relies on.
      checkFsoeSlotsMatch(ethercat, fsoe);

      // Sort connections by slot number ascending order
      if (!fsoe.getTFSoEMasterConnection().isEmpty()) {
        masterConnections.addAll(fsoe.getTFSoEMasterConnection());
        masterConnections.sort((l, r) -> Short.valueOf(l.getU8SlotNumber().getValue())
            .compareTo(Short.valueOf(r.getU8SlotNumber().getValue())));
      }
      if (!fsoe.getTFSoESlaveConnection().isEmpty()) {
        slaveConnections.addAll(fsoe.getTFSoESlaveConnection());
        slaveConnections.sort((l, r) -> Short.valueOf(l.getU8SlotNumber().getValue())
            .compareTo(Short.valueOf(r.getU8SlotNumber().getValue())));
      }
      // Masters first, then slaves, each in slot order; this single order decides the offsets in
      // buildFsoeConnections and the order of the per-connection objects.
      allConnections.addAll(masterConnections);
      allConnections.addAll(slaveConnections);

      // build fsoe connections
      buildFsoeConnections(fsoe, dest, ethercat.getFsst());

    } else {
      // With no FSoE section no connection list is created, so both plausibility sums below stay
      // 0.
      dest.setU32NumberFSoEConn(newInt32(0, ethercat.getFsst()));
    }

    // init coe object list
    dest.setTCoEObjectList(new ETHERCATCOEOBJECTLISTDST());

    // add all objects
    addAllObjects(ethercat, fsoe, dest);

    // set object count
    dest.setU32NumberCoEObjects(newInt32(objectCount, ethercat.getFsst()));

    // check if we have any objects
    if (0 == objectCount) {
      // nill empty list
      dest.setTCoEObjectList(null);
    }

    // perform come plausibility checks
    long connSendAll = 0x00;
    long connReceiveAll = 0x00;
    // The sums cover every connection entry; e.g. one connection with OutSafeDataLen 2 has a send
    // length of 2 * 2 + 3 = 7, so the FSoE Tx PDOs must total 56 bits for the send check to pass.
    if (null != dest.getTEtherCATFSoEConnList()) {
      connSendAll = dest.getTEtherCATFSoEConnList().getTEtherCATFSoEConn().stream()
          .mapToLong(p -> p.getU32SendLen().getValue()).sum();
      connReceiveAll = dest.getTEtherCATFSoEConnList().getTEtherCATFSoEConn().stream()
          .mapToLong(p -> p.getU32ReceiveLen().getValue()).sum();
    }

    // These checks run after the object list is filled, so dest is already partly written when one
    // of them throws.
    if (connSendAll != fsoeSendLen) {
      throw new XML2BIN_execption("Plausibility error: The send size from fsoe modules ("
          + fsoeSendLen + ") does not match the send size of fsoe connections (" + connSendAll
          + ")");

    }

    if (connReceiveAll != fsoeReceiveLen) {
      throw new XML2BIN_execption("Plausibility error: The receive size from fsoe modules ("
          + fsoeReceiveLen + ")  does not match the receive size of fsoe connections ("
          + connReceiveAll + ")");
    }

    // set overall lengths
    dest.setU32EtherCATReceiveLen(newInt32(etherCatReceiveLen, ethercat.getFsst()));
    dest.setU32EtherCATSendLen(newInt32(etherCatSendLen, ethercat.getFsst()));
    dest.setU32FSoEReceiveLen(newInt32(fsoeReceiveLen, ethercat.getFsst()));
    dest.setU32FSoESendLen(newInt32(fsoeSendLen, ethercat.getFsst()));
    // The compare flag is copied from the source EtherCAT section as is.
    dest.setBoCompareConfiguredModules(
        content.getEXTCOMETHERCAT().getBoCompareConfiguredModules());
    return;
  }

  /**
   * Checks, if the slot numbers have been assigned more than once. Throws an exception, if this happened.
   * 
   * @param source
   *          - the source element.
   */
  private void checkSlotNumbersUnique(final EXTCOMETHERCATROOT source) {
    // Collects the slots of all three module kinds in one list, so a clash across kinds counts
    // too, e.g. a master and an EtherCAT module both on slot 5. Collections.frequency checks each
    // slot against the whole list, and the Set reports each duplicated slot once.
    List<Integer> slotNumbers = new ArrayList<Integer>();
    // Add the master modules
    slotNumbers.addAll(source.getTFSoEMasterModule().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    // Add the slave modules
    slotNumbers.addAll(source.getTFSoESlaveModule().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    // Add the EtherCAT modules
    slotNumbers.addAll(source.getTModule().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    // Filter for values that have been contained more than once
    Set<Integer> duplicateSlotNumbers = slotNumbers.stream()
        .filter(t -> Collections.frequency(slotNumbers, t) > 1).collect(Collectors.toSet());
    if (!duplicateSlotNumbers.isEmpty()) {
      throw new XML2BIN_execption(
          "The following slotnumbers have been assigned more than once: "
              + duplicateSlotNumbers.toString());
    }
  }

  /**
   * Checks, if the slot numbers are all in the right range and refer to the correct module type. Throws an exception, if this is not the
   * case.
   * 
   * @param source
   *          - the source element.
   */
  private void checkSlotRanges(final EXTCOMETHERCATROOT source) {
    // Check the FSoE master modules
    for (final ETHERCATFSOEMODULE entry : source.getTFSoEMasterModule()) {
      // FSoE masters must use slots 1 to 128.
      if (entry.getU8SlotNumber().getValue() < firstSlotNumber
          || entry.getU8SlotNumber().getValue() > maxFsoeMasterSlot) {
        throw new XML2BIN_execption(
            "The slotnumber " + entry.getU8SlotNumber().getValue() + " is outside of the valid range for FSoE master modules 1.." + maxFsoeMasterSlot);
      }
    }
    // Check the FSoE slave modules
    for (final ETHERCATFSOEMODULE entry : source.getTFSoESlaveModule()) {
      // FSoE slaves must use slots 129 to 144, that is from 128 + 1 up to 128 + 128 / 8.
      if (entry.getU8SlotNumber().getValue() < (maxFsoeMasterSlot + 1)
          || entry.getU8SlotNumber().getValue() > (maxFsoeMasterSlot + maxFsoeMasterSlot / 8)) {
        throw new XML2BIN_execption("The slotnumber " + entry.getU8SlotNumber().getValue()
            + " is outside of the valid range for FSoE slave modules " + + (maxFsoeMasterSlot + 1) + ".." + (maxFsoeMasterSlot + maxFsoeMasterSlot / 8));
      }
    }
    // Check the EtherCAT modules
    for (final ETHERCATMODULE entry : source.getTModule()) {
      // EtherCAT modules must use slots 145 to 160; the three ranges do not overlap, so a valid
      // slot number alone tells the module kind.
      if (entry.getU8SlotNumber().getValue() < (maxFsoeMasterSlot + maxFsoeMasterSlot / 8 + 1)
          || entry.getU8SlotNumber().getValue() > maxModuleSlot) {
        throw new XML2BIN_execption("The slotnumber " + entry.getU8SlotNumber().getValue()
            + " is outside of the valid range for EtherCAT slave modules "
            + + ((maxFsoeMasterSlot + maxFsoeMasterSlot / 8) + 1) + ".." + maxModuleSlot);
      }
    }
  }

  /**
   * Checks, if the slot numbers contained in the FSoE module list match the slot numbers in the FSoE connections list.
   * 
   * @param source
   *          - the source element.
   * @param fsoe
   *          - the FSoE element, containing the connection data.
   */
  private void checkFsoeSlotsMatch(final EXTCOMETHERCATROOT source, final EXTCOMFSOEROOT fsoe) {
    // Builds both sequences in source order, masters then slaves, with no sorting, so the
    // connections must be listed in the same order as the modules.
    List<Integer> slotNumbers = new ArrayList<Integer>();
    // Add the master modules
    slotNumbers.addAll(source.getTFSoEMasterModule().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    // Add the slave modules
    slotNumbers.addAll(source.getTFSoESlaveModule().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));

    List<Integer> connectionSlotNumbers = new ArrayList<Integer>();
    // Add the master connections
    connectionSlotNumbers.addAll(fsoe.getTFSoEMasterConnection().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed()
        .collect(Collectors.toList()));
    // Add the slave connections
    connectionSlotNumbers.addAll(fsoe.getTFSoESlaveConnection().stream()
        .mapToInt(entry -> entry.getU8SlotNumber().getValue()).boxed()
        .collect(Collectors.toList()));

    // List.equals compares element by element, so order and multiplicity count: modules on slots
    // [1, 2] against connections on [2, 1] fail even though the same slots appear.
    if (!slotNumbers.equals(connectionSlotNumbers)) {
      throw new XML2BIN_execption("The slots used in FSoE modules (" + slotNumbers.toString()
          + ") do not match the slots used in FSoE connections ("
          + connectionSlotNumbers.toString() + ")");
    }
  }

  /**
   * Appends one destination connection per entry of allConnections, in that order, and writes
   * their count. The send and receive lengths come from fsoeFrameLength applied to the output and
   * input safe data lengths.
   */
  private void buildFsoeConnections(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destinaton, final String fsst) {
    int counter = 0;
    if (null != fsoe) {
      // fill all fsoe connections
      for (FSOECONNECTION conSrc : allConnections) {
        // create connection object
        EXTCOMETHERCATFSOECONNDST conDst = new EXTCOMETHERCATFSOECONNDST();
        // set send and receive frame length
        final int sendLen = fsoeFrameLength(conSrc.getU16OutSafeDataLen().getValue());
        final int recLen = fsoeFrameLength(conSrc.getU16InSafeDataLen().getValue());
        conDst.setFsst(fsst);
        // The master flag depends on membership in the source master list; allConnections holds
        // the same elements, so master connections get 1 and slave connections get 0.
        conDst.setBoIsMaster(newBool(fsoe.getTFSoEMasterConnection().contains(conSrc), fsst));
        conDst.setU16FSoEAddr(newInt16(conSrc.getU16FSoEAddr().getValue(), fsst));
        conDst.setU32SendOffset(newInt32(sendOffset, fsst));
        conDst.setU32SendLen(newInt32(sendLen, fsst));
        // Connections are packed back to back: with OutSafeDataLen 1 and 2, the send lengths are 6
        // and 7, the offsets 0 and 6, and sendOffset ends at 13.
        sendOffset += sendLen;
        conDst.setU32ReceiveOffset(newInt32(receiveOffset, fsst));
        conDst.setU32ReceiveLen(newInt32(recLen, fsst));
        receiveOffset += recLen;
        ++counter;

        // add connection to destination
        destinaton.getTEtherCATFSoEConnList().getTEtherCATFSoEConn().add(conDst);
      }
    }
    // set number of fsoe connections
    destinaton.setU32NumberFSoEConn(newInt32(counter, fsst));
  }

  /**
   * The order of these calls is the order of objects in the destination list; each builder appends
   * its objects and counts them in objectCount. The PDO builders depend on the sorted lists filled
   * by convert, and the address list and FSoE parameter builders iterate allConnections.
   */
  private void addAllObjects(final EXTCOMETHERCATROOT source, final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {

    addDeviceNameObject(source, destination);
    addDetectedModuleIdentList(source, destination);
    addHardwareVersionObject(source, destination);
    addSoftwareVersionObject(source, destination);
    addModularDeviceProfileObject(source, destination);
    addModuleProfileListObject(source, fsoe, destination);
    addDetectedAddressListObject(source, fsoe, destination);
    addDeviceFsoeSlaveAddressObject(fsoe, destination, source.getFsst());
    addFsoeMasterParameterObject(fsoe, destination, source.getFsst());
    addFsoeCommParameterObjects(fsoe, destination, source.getFsst());
    addFsoeApplParameterObjects(fsoe, destination, source.getFsst());
    addSyncManagerTypeObject(source, destination);
    addSm2ParameterObject(source, destination);
    addSm3ParameterObject(source, destination);
    addPdoObjects(source, destination, fsoe);
    addRxPdoAssignObject(source, destination);
    addTxPdoAssignObject(source, destination);
    addConfiguredModuleIdentList(source, destination);
    addIdentityObject(source, destination);
    addDeviceResetObject(source, destination);
    addEnumDefinitionObject(source, destination);
    addNamingDataObject(source, destination);
    addSystemLedObject(source, destination);
    addConnectionDiagnosisObjects(fsoe, destination, source.getFsst());

  }

  private void addDeviceResetObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    // Single VAR object holding one zero byte; unlike most objects it passes its access value as
    // 0x03F, its flags as 1 << 10 (0x400) and the fixed fsst string "st" instead of the source's.
    ETHERCATCOEOBJECTDST obj = newObject(0x8000, "Device Reset", new byte[] { 0x00 }, 0x00, 0x00,
        CoeObjectCode.VAR, CoeDataType.UNSIGNED8, 0x03F, 1 << 10, "st");
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  private void addIdentityObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    // The identity values are constants; each subindex stores a 4-byte little-endian UNSIGNED32,
    // and the main object's one-byte value and both of its counts are the entry count 4.
    int vendorId = 0x0189;
    int productCode = 0x02;
    int revisionNumber = 0x00;
    int serialNumber = 0x12345678; // TODO - Wie kommen wir an die Seriennummer ??
    int numberEntries = 0x04;
    final String fsst = source.getFsst();
    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0x1018, "Identity", new byte[] { (byte) numberEntries },
        numberEntries, numberEntries, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8, 0x07,
        0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
    // add subindex vendor id
    ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1018, 0x01, "Vendor ID", CoeDataType.UNSIGNED32,
        0x07, intBytes(vendorId), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex product code
    sub = newSubObject(0x1018, 0x02, "Product code", CoeDataType.UNSIGNED32, 0x07, intBytes(
        productCode), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex revision number
    sub = newSubObject(0x1018, 0x03, "Revision number", CoeDataType.UNSIGNED32, 0x07, intBytes(
        revisionNumber), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex serial number
    sub = newSubObject(0x1018, 0x04, "Serial number", CoeDataType.UNSIGNED32, 0x07, intBytes(
        serialNumber), 0x00, fsst);
    obj.getTCOESubObject().add(sub);

  }

  private void addDeviceNameObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    // Stored as one byte per character with no terminator, so the value length equals the string
    // length.
    String deviceNameString = "PSS u2 P44 F/S (-T)";
    final String fsst = source.getFsst();
    ETHERCATCOEOBJECTDST obj = newObject(0x1008, "Device Name", asciiBytes(deviceNameString), 0x00,
        0x00, CoeObjectCode.VAR, CoeDataType.VISIBLE_STRING, 0x07, 0x00, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  /**
   * Adds one UNSIGNED32 subindex for every slot from 1 to 160, with the subindex number equal to
   * the slot, so the object always has 160 entries whatever is configured. The lookups scan the
   * unsorted source lists once per slot.
   */
  private void addDetectedModuleIdentList(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final String fsst = source.getFsst();

    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0xF050, "Detected Module Ident List", new byte[] { (byte) maxModuleSlot },
        maxModuleSlot, maxModuleSlot, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8, 0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // get all configured modules
    List<ETHERCATFSOEMODULE> modules = new ArrayList<>();
    modules.addAll(source.getTFSoEMasterModule());
    modules.addAll(source.getTFSoESlaveModule());

    // check for each slot if it is occupied
    for (short slot = 1; slot <= maxModuleSlot; ++slot) {
      final int slotCopy = slot; // needed, because slot is not effectively final lambda
      // try to find configured slot module
      Optional<ETHERCATFSOEMODULE> module = modules.stream()
          .filter((candidate) -> candidate.getU8SlotNumber().getValue() == slotCopy).findFirst();
      Optional<ETHERCATMODULE> ethercatModule = source.getTModule().stream().filter(
          (candidate) -> candidate.getU8SlotNumber().getValue() == slotCopy).findFirst();
      String name = "";
      // An empty slot keeps an empty name, which newSubObject turns into a no-name entry, and a
      // 4-byte zero value; FSoE modules are searched first, but the uniqueness check allows at
      // most one match per slot.
      byte[] value = intBytes(0);
      if (module.isPresent()) {
        // found module in this slot
        name = "Module Ident of the module detected on position " + slot;
        // The identifier is cast to int, keeping its low 32 bits, and written little-endian.
        value = intBytes((int) module.get().getU32ModuleIdentifier().getValue());
      } else if (ethercatModule.isPresent()) {
        // found ethercat module in this slot
        name = "Module Ident of the module detected on position " + slot;
        value = intBytes((int) ethercatModule.get().getU32ModuleIdentifier().getValue());
      }
      // create subindex object
      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF050, slot, name, CoeDataType.UNSIGNED32,
          0x07, value, 0x00, fsst);
      obj.getTCOESubObject().add(sub);
    }
  }

  private void addHardwareVersionObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    // The hardware and software versions are both two-character ASCII values stored without a
    // terminator, so each has a value length of 2.
    String hardwareVersionString = "01";
    final String fsst = source.getFsst();
    // add object
    ETHERCATCOEOBJECTDST obj = newObject(0x1009, "Hardware Version", asciiBytes(
        hardwareVersionString), 0x00, 0x00, CoeObjectCode.VAR, CoeDataType.VISIBLE_STRING, 0x07,
        0x00, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  private void addSoftwareVersionObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    String softwareVersionString = "01";
    final String fsst = source.getFsst();

    // Add object
    ETHERCATCOEOBJECTDST obj = newObject(0x100A, "Software Version", asciiBytes(
        softwareVersionString), 0x00, 0x00, CoeObjectCode.VAR, CoeDataType.VISIBLE_STRING, 0x07,
        0x00, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  private void addModularDeviceProfileObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    // Record with two UNSIGNED16 subindices: the index distance is slotStride (0x10), the same
    // per-slot spacing used for the data objects, and the maximum number of modules is
    // maxModuleSlot (160).
    int numberSubentries = 2;
    final String fsst = source.getFsst();

    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0xF000, "Modular Device Profile", new byte[] {
        (byte) numberSubentries }, numberSubentries, numberSubentries, CoeObjectCode.RECORD,
        CoeDataType.RECORD, 0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // add subindex index distance
    ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF000, 0x01, "Index distance",
        CoeDataType.UNSIGNED16, 0x07, shortBytes(slotStride), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex maximum number of modules
    sub = newSubObject(0xF000, 0x02, "Maximum number of modules", CoeDataType.UNSIGNED16, 0x07,
        shortBytes(maxModuleSlot), 0x00, fsst);
    obj.getTCOESubObject().add(sub);

  }

  /**
   * Has the same per-slot shape as the detected ident list, but every subindex is named "Subindex
   * n" and its value marks the kind of module in that slot.
   */
  private void addModuleProfileListObject(final EXTCOMETHERCATROOT source,
      final EXTCOMFSOEROOT fsoe, final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final String fsst = source.getFsst();

    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0xF010, "Module Profile List", new byte[] { (byte) maxModuleSlot },
        maxModuleSlot, maxModuleSlot, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8, 0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // get all configured modules
    List<ETHERCATFSOEMODULE> modules = new ArrayList<>();
    modules.addAll(source.getTFSoEMasterModule());
    modules.addAll(source.getTFSoESlaveModule());

    // check for each slot if it is occupied
    for (short slot = 1; slot <= maxModuleSlot; ++slot) {
      final int slotCopy = slot; // needed, because slot is not effectively final lambda
      // try to find configured slot module
      Optional<ETHERCATFSOEMODULE> module = modules.stream()
          .filter((candidate) -> candidate.getU8SlotNumber().getValue() == slotCopy).findFirst();
      Optional<ETHERCATMODULE> ethercatModule = source.getTModule().stream().filter(
          (candidate) -> candidate.getU8SlotNumber().getValue() == slotCopy).findFirst();
      // create default entry
      String name = "Subindex " + slot;
      // 0 means an empty slot; an FSoE master or slave module gives 1900 and an EtherCAT module
      // gives 1910, each stored as a 4-byte little-endian value.
      int value = 0;
      // check if there are a module
      if (module.isPresent()) {
        // found fsoe module
        value = 1900;
      } else if (ethercatModule.isPresent()) {
        // found ethercat module
        value = 1910;
      }
      // create subindex object
      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF010, slot, name, CoeDataType.UNSIGNED32,
          0x07, intBytes(value), 0x00, fsst);
      obj.getTCOESubObject().add(sub);
    }

  }

  /**
   * Lists one UNSIGNED16 subindex per FSoE connection and per EtherCAT module, numbered 1 to n
   * without gaps; it uses the fixed fsst "st" rather than the source's.
   */
  private void addDetectedAddressListObject(final EXTCOMETHERCATROOT source,
      final EXTCOMFSOEROOT fsoe, final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final String fsst = "st";
    final String name = "Detected Adress List";
    int numberSubadresses = 0;
    int numberSubentries = 0;
    short connectionIdAddress = 0;

    // Without an FSoE section only EtherCAT modules count; allConnections is then empty, so the
    // first loop below adds nothing either.
    if (null != fsoe) {
      numberSubadresses = fsoe.getTFSoEMasterConnection().size()
          + fsoe.getTFSoESlaveConnection().size();
    }

    if(0 != source.getTModule().size()) {
      numberSubadresses += source.getTModule().size();
    }

    // The count is stored as the object's one-byte value, so more than 255 entries are rejected,
    // e.g. 250 connections plus 10 modules throw.
    if( numberSubadresses > 255){
      throw new XML2BIN_execption("Number of Modules overflow");
    }
    numberSubentries = numberSubadresses;



    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0xF040, name,
        new byte[]{(byte)numberSubadresses}, numberSubentries, numberSubentries, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8,
        0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;


    // add the list of connectionIDs
    for (final FSOECONNECTION entry : allConnections) {
      // Subindex numbers continue from the connections into the modules, e.g. with three
      // connections the first module gets subindex 4.
      connectionIdAddress += 1;
      int connectionIdValue = entry.getU16FSoEConnId().getValue();

      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF040, connectionIdAddress,
          "FSoE Connection ID of the " + connectionIdAddress + ". FSoE Connection found", CoeDataType.UNSIGNED16,
          0x07, shortBytes((short) connectionIdValue), 0x00, fsst);

      obj.getTCOESubObject().add(sub);
    }

    // Modules are taken in source order, not slot order, and store their slot number as the value.
    for (final ETHERCATMODULE entry : source.getTModule()) {
      connectionIdAddress += 1;
      // Use the slot position as value
      short connectionIdValue = entry.getU8SlotNumber().getValue();

      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF040, connectionIdAddress,
          "Module on position " + entry.getU8SlotNumber().getValue(), CoeDataType.UNSIGNED16,
          0x07, shortBytes(connectionIdValue), 0x00, fsst);

      obj.getTCOESubObject().add(sub);

    }
  }

  /**
   * Added only with an FSoE section: a record with one UNSIGNED16 subindex holding an FSoE
   * address.
   */
  private void addDeviceFsoeSlaveAddressObject(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String fsst) {
    if(null != fsoe) {
      // add the main object
      final String name = "Device FSoE Slave Address";
      final String subName = "FSoE Address";
      final int numberSubentries = 1;
      int addr = 0x00;

      if(!fsoe.getTFSoESlaveConnection().isEmpty()) {
        // The address comes from the first slave connection in source order, not from the sorted
        // copy; without slave connections the object is still added, with address 0.
        addr = fsoe.getTFSoESlaveConnection().get(0).getU16FSoEAddr().getValue();
      }

      ETHERCATCOEOBJECTDST obj = newObject(0xF980, name,
          new byte[]{(byte)numberSubentries}, numberSubentries, numberSubentries, CoeObjectCode.RECORD, CoeDataType.RECORD,
          0x07, 0x400, fsst);
      destination.getTCoEObjectList().getTCoEObject().add(obj);

      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF980, 0x01, subName, CoeDataType.UNSIGNED16,
          0x07, shortBytes((short)addr), 0x00, fsst);

      obj.getTCOESubObject().add(sub);

      ++objectCount;
    }
  }

  /**
   * Added only with an FSoE section: a record with two UNSIGNED16 subindices, both set to the
   * constant 128.
   */
  private void addFsoeMasterParameterObject(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String fsst) {
    if(null != fsoe) {
      // add the main object
      final String name = "FSoE Master Parameter";
      final int numberSubentries = 2;
      final int maxInputData = 128;
      final int maxOutputData = 128;

      ETHERCATCOEOBJECTDST obj = newObject(0xF900, name,
          new byte[]{(byte)numberSubentries}, numberSubentries, numberSubentries, CoeObjectCode.RECORD, CoeDataType.RECORD,
          0x07, 0x400, fsst);
      destination.getTCoEObjectList().getTCoEObject().add(obj);


      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF900, 0x01,
          "Max SafeInput Data per FSoE Master Connection", CoeDataType.UNSIGNED16,
          0x07, shortBytes((short) maxInputData), 0x00, fsst);
      obj.getTCOESubObject().add(sub);

      sub = newSubObject(0xF900, 0x02,
          "Max SafeOutput Data per FSoE Master Connection", CoeDataType.UNSIGNED16,
          0x07, shortBytes((short) maxOutputData), 0x00, fsst);

      obj.getTCOESubObject().add(sub);

      ++objectCount;

    }
  }


  /**
   * Adds one record per connection, in allConnections order, at 0x9001 + 0x10 * (slot - 1), e.g.
   * slot 1 gives 0x9001 and slot 3 gives 0x9021; it is named after the connection ID.
   */
  private void addFsoeCommParameterObjects(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String fsst) {
    if (null != fsoe) {
      final String namePrefix = "FSoE Comm- Parameter, ConnId: ";
      final int numberSubentries = 8;
      final int objectIdStart = 0x9001;
      final String version = "01";

      // process master and slave connection
      for (final FSOECONNECTION conn : allConnections) {
        boolean isFisRelevant = false;
        // The starting value 0xFF is always replaced below: 0 for a connection from the source
        // master list, 1 for any other connection.
        int connectionType = 0xFF;
        // check if it is master or slave
        if (fsoe.getTFSoEMasterConnection().contains(conn)) {
          // is a master connection
          connectionType = 0x00;
        } else {
          // is a slave connection
          connectionType = 0x01;

        }
        // calculate the object id, accoring to slave id and offset between objects
        int objectId = objectIdStart + objectIdStride * (conn.getU8SlotNumber().getValue() - 1);
        // create object for the comm parameter
        ETHERCATCOEOBJECTDST obj = newObject(objectId, namePrefix + conn.getU16FSoEConnId().getValue(),
            new byte[]{(byte)numberSubentries}, numberSubentries, numberSubentries, CoeObjectCode.RECORD, CoeDataType.DEFTYPE_FSOECOMMPARA,
            0x07, 0x400, fsst);

        // Eight subindices in fixed order; the Unique Device ID is six zero bytes, the Connection
        // Type is 0 or 1, and ComParameterLength is always 2.
        ETHERCATCOESUBOBJECTDST sub = newSubObject(objectId, 1, "Version", CoeDataType.VISIBLE_STRING,
            0x07, asciiBytes( version), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 2, "Safety Slave Address", CoeDataType.UNSIGNED16,
            0x07, shortBytes((short) conn.getU16FSoEAddr().getValue()), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 3, "FSoE Connection ID", CoeDataType.UNSIGNED16,
            0x1007, shortBytes((short) conn.getU16FSoEConnId().getValue()), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 4, "Watchdog Time", CoeDataType.UNSIGNED16,
            0x1007, shortBytes((short) conn.getU16WdgPeriod().getValue()), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 5, "Unique Device ID", CoeDataType.OCTET_STRING,
            0x07, new byte[6], 0x00, fsst);
        obj.getTCOESubObject().add(sub);


        sub = newSubObject(objectId, 6, "Connection Type", CoeDataType.UNSIGNED16,
            0x07, shortBytes((short) connectionType), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 7, "ComParameterLength", CoeDataType.UNSIGNED16,
            0x1007, shortBytes((short) 2), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 8, "ApplParameterLength", CoeDataType.UNSIGNED16,
            0x1007, shortBytes((short) conn.getU16ApplParaLen().getValue()), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        // add to list
        destination.getTCoEObjectList().getTCoEObject().add(obj);
        // The overflow check below runs after the object is appended and counted, and its
        // exception still aborts convert. Connection slots equal the validated module slots, so
        // the highest, 144, gives 0x9001 + 0x8F0 = 0x98F1.
        ++objectCount;

        // check for overflow of objectId
        if (0x9FFF <= objectId) {
          // Error overflow
          throw new XML2BIN_execption("u16objID overflow");
        }

      }

    }
  }

  /**
   * Adds an OCTET_STRING object holding the raw application parameter buffer of each qualifying
   * connection.
   */
  private void addFsoeApplParameterObjects(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String fsst) {
    if (null != fsoe) {
      final String namePrefix = "FSoE Appl- Parameter, ConnId: ";
      final int objectIdStart = 0x9002;

      // process master and slave connection
      for (final FSOECONNECTION conn : allConnections) {
        // Connections with ApplParaLen 0 get no object, and slave connections get none here even
        // when they have parameters.
        if (0 != conn.getU16ApplParaLen().getValue()) {
          final byte[] appParaBuffer = conn.getAu8ApplParaBuf().getValue();
          // check if it is master or slave
          if (fsoe.getTFSoEMasterConnection().contains(conn)) {
            // calculate the object id, accoring to slave id and offset between objects
            int objectId = objectIdStart + objectIdStride * (conn.getU8SlotNumber().getValue() - 1);
            // Index 0x9002 + 0x10 * (slot - 1) sits right after the same slot's comm parameter
            // object; an empty buffer yields an object marked as having no value.
            ETHERCATCOEOBJECTDST obj = newObject(objectId,
                namePrefix + conn.getU16FSoEConnId().getValue(), appParaBuffer, 0x00, 0x00,
                CoeObjectCode.VAR, CoeDataType.OCTET_STRING, 0x07, 0x400, fsst);
            destination.getTCoEObjectList().getTCoEObject().add(obj);
            ++objectCount;
            // check for overflow of objectId
            if (0x9FFF <= objectId) {
              // Error overflow
              throw new XML2BIN_execption("u16objID overflow");
            }
          }
        }
      }

    }
  }

  /**
   * Array with four UNSIGNED8 subindices whose values are 1, 2, 3 and 4, stepped by incrementing
   * type between them.
   */
  private void addSyncManagerTypeObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {

    int numberSubentries = 4;
    int numberEntries = 4;
    int type = 1;
    final String fsst = source.getFsst();
    final String name = "Sync manager type";
    final String subName = null;
    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(0x1C00, name, new byte[] { (byte) numberSubentries },
        numberEntries, numberSubentries, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8, 0x07,
        0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
    // add subindex 1
    ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C00, 0x01, "Subindex 001",
        CoeDataType.UNSIGNED8, 0x07, new byte[] { (byte) type }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex 2
    ++type;
    sub = newSubObject(0x1C00, 0x02, "Subindex 002", CoeDataType.UNSIGNED8, 0x07, new byte[] {
        (byte) type }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex 3
    ++type;
    sub = newSubObject(0x1C00, 0x03, "Subindex 003", CoeDataType.UNSIGNED8, 0x07,  new byte[] {
        (byte) type }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex 4
    ++type;
    sub = newSubObject(0x1C00, 0x04, "Subindex 004", CoeDataType.UNSIGNED8, 0x07,  new byte[] {
        (byte) type }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
  }

  /**
   * SM2 parameter record with subindices 1 to 5 and 0x20. Its one-byte value and its maximum
   * subindex are 32, matching the highest subindex 0x20, while its sub-object count is 6.
   */
  private void addSm2ParameterObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    int numberSubentries = 6;
    int numberEntries = 32;
    int numberSubSubEntries = 32;
    int syncMode = 0;
    // Computed in int after casting cycleTimeUs to int, e.g. 1000 gives 1000000; values above
    // 2147483 overflow the int product.
    int cycleTime = 1000 * (int) cycleTimeUs;
    int shiftTime = 0;
    int syncModesSupported = 1;
    int minCycleTime = 1000000;
    int syncError = 0;
    final String fsst = source.getFsst();

    // add object
    ETHERCATCOEOBJECTDST obj = newObject(0x1C32, "SM2 Parameter", new byte[] {
        (byte) numberSubSubEntries }, numberEntries, numberSubentries, CoeObjectCode.RECORD,
        CoeDataType.RECORD, 0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
    // add subindex sync mode
    ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C32, 0x01, "Sync mode", CoeDataType.UNSIGNED16,
        0x3F, shortBytes((short) syncMode), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex cyle time
    sub = newSubObject(0x1C32, 0x02, "Cycle time", CoeDataType.UNSIGNED32, 0x3F, intBytes(
            cycleTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex shift time
    sub = newSubObject(0x1C32, 0x03, "Shift time", CoeDataType.UNSIGNED32, 0x07, intBytes(shiftTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex Sync modes supported
    sub = newSubObject(0x1C32, 0x04, "Sync modes supported", CoeDataType.UNSIGNED16, 0x07,
        shortBytes((short) syncModesSupported), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex minimum cycle time
    sub = newSubObject(0x1C32, 0x05, "Minimum cycle time", CoeDataType.UNSIGNED32, 0x07,   intBytes(minCycleTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex Sync error
    sub = newSubObject(0x1C32, 0x20, "Sync error", CoeDataType.BOOLEAN, 0x07, new byte[] { (byte) syncError }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
  }

  /**
   * Same layout and values as the SM2 parameter object, at index 0x1C33.
   */
  private void addSm3ParameterObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    int numberEntries = 32;
    int numberSubentries = 6;
    int numberSubSubEntries = 32;
    int syncMode = 0;
    int cycleTime = 1000 * (int) cycleTimeUs;
    int shiftTime = 0;
    int syncModesSupported = 1;
    int minCycleTime = 1000000;
    int syncError = 0;
    final String fsst = source.getFsst();

    // add object
    ETHERCATCOEOBJECTDST obj = newObject(0x1C33, "SM3 Parameter", new byte[] {
        (byte) numberSubSubEntries }, numberEntries, numberSubentries, CoeObjectCode.RECORD,
        CoeDataType.RECORD, 0x07, 0x400, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
    // add subindex sync mode
    ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C33, 0x01, "Sync mode", CoeDataType.UNSIGNED16,
        0x3F, shortBytes((short) syncMode), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex cyle time
    sub = newSubObject(0x1C33, 0x02, "Cycle time", CoeDataType.UNSIGNED32, 0x3F, intBytes(
            cycleTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex shift time
    sub = newSubObject(0x1C33, 0x03, "Shift time", CoeDataType.UNSIGNED32, 0x07, intBytes(shiftTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex Sync modes supported
    sub = newSubObject(0x1C33, 0x04, "Sync modes supported", CoeDataType.UNSIGNED16, 0x07,
        shortBytes((short) syncModesSupported), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex minimum cycle time
    sub = newSubObject(0x1C33, 0x05, "Minimum cycle time", CoeDataType.UNSIGNED32, 0x07,   intBytes(minCycleTime), 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    // add subindex Sync error
    sub = newSubObject(0x1C33, 0x20, "Sync error", CoeDataType.BOOLEAN, 0x07, new byte[] { (byte) syncError }, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
  }

  /**
   * Builds the PDO objects module by module. FSoE masters come first, via addFsoeFrameAndDataPdos,
   * which splits elements by bit position; FSoE slaves follow, via addFsoeElementPdos, which
   * splits them by each element's own index; last come all PDOs of each EtherCAT module, via
   * addPdoObject. All loops use the sorted copies.
   */
  private void addPdoObjects(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final EXTCOMFSOEROOT fsoe) {

    // add fsoe pdo object
    int slot = 0;
    for (final ETHERCATFSOEMODULE entry : masterModules) {
      // slot here is a list position, not a slot number: it is read before the increment, so the
      // n-th sorted master module is paired with the n-th sorted master connection, and a shorter
      // connection list makes get throw.
      FSOECONNECTION conn = masterConnections.get(slot);

      // add rx pdos
      ++slot;
      addFsoeFrameAndDataPdos(entry.getTFSoERxPDO(), destination, true, "Rx",
          entry.getU8SlotNumber().getValue(), conn);
      // add tx pdos
      addFsoeFrameAndDataPdos(entry.getTFSoETxPDO(), destination, true, "Tx",
          entry.getU8SlotNumber().getValue(), conn);
    }

    slot = 0;
    for (final ETHERCATFSOEMODULE entry : slaveModules) {
      // Slave modules are paired with slave connections by position in the same way.
      FSOECONNECTION conn = slaveConnections.get(slot);
      ++slot;
      // add rx pdos
      addFsoeElementPdos(entry.getTFSoERxPDO(), destination, false, "Rx",
          entry.getU8SlotNumber().getValue(), conn);
      // add tx pdos
      addFsoeElementPdos(entry.getTFSoETxPDO(), destination, false, "Tx",
          entry.getU8SlotNumber().getValue(), conn);
    }

    // add ethercat module pdo objects
    for (final ETHERCATMODULE entry : ethercatModules) {
      // EtherCAT modules need no connection; each of their PDOs becomes its own mapping and data
      // object pair.
      final short slotnumber = entry.getU8SlotNumber().getValue();
      // add rx pdo objects
      for (final ETHERCATPDO pdo : entry.getTRxPDO()) {
        addPdoObject(pdo, destination, "Rx", slotnumber);
      }
      // add tx pdo objects
      for (final ETHERCATPDO pdo : entry.getTTxPDO()) {
        addPdoObject(pdo, destination, "Tx", slotnumber);
      }
    }
  }

  /**
   * Array 0x1C12 lists, in subindices 1 to n, the mapping object index of every Rx PDO: one per
   * FSoE module, then one per Rx PDO of each EtherCAT module.
   */
  private void addRxPdoAssignObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    int numberSubentries = 0;
    int ethercatPdoCount = 0;
    int counter = 0;

    // calculate number of subentries
    for (final ETHERCATMODULE module : source.getTModule()) {
      ethercatPdoCount += module.getTRxPDO().size();
    }
    // For example, two FSoE modules and one EtherCAT module with three Rx PDOs give 5; the count
    // is stored as a one-byte value, hence the limit of 255.
    numberSubentries += ethercatPdoCount + source.getTFSoEMasterModule().size()
        + source.getTFSoESlaveModule().size();

    // add error if there are more than 0xFF subentries
    if (numberSubentries > 255) {
      throw new XML2BIN_execption("Number of SubObject overflow");
    }

    // add main object
    ETHERCATCOEOBJECTDST obj = newObject(0x1C12, "RxPDO Assign", new byte[] {
        (byte) numberSubentries }, numberSubentries, numberSubentries, CoeObjectCode.ARRAY,
        CoeDataType.UNSIGNED16, 0x07, 0x400,
        source.getFsst());
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // get list of fsoe master and slave modules
    List<ETHERCATFSOEMODULE> modules = new ArrayList<>();
    modules.addAll(masterModules);
    modules.addAll(slaveModules);
    final int fsoeObjectIdStart = 0x1600;

    for (final ETHERCATFSOEMODULE module : modules) {
      ++counter;
      // The value is the mapping index of the module's slot, e.g. slot 130 gives 0x1600 + 129 =
      // 0x1681; the cast to short loses nothing, since slot 160 gives 0x169F.
      short objectId = (short) (fsoeObjectIdStart + ((module.getU8SlotNumber().getValue() - 1)* slotStep));
      ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C12, counter, "SubIndex" + counter,
          CoeDataType.UNSIGNED16, 0x07, shortBytes(objectId), 0x00,
          module.getFsst());
      obj.getTCOESubObject().add(sub);
    }

    final int pdoObjectIdStart = 0x1600;
    // ethercatModules is the sorted copy while the count above came from the source list; both
    // hold the same modules, so the number of subindices matches the count.
    for (final ETHERCATMODULE module : ethercatModules) {
      for (final ETHERCATPDO pdo : module.getTRxPDO()) {
        ++counter;
        // Every Rx PDO of one EtherCAT module gets its own subindex, but all of them carry the
        // same slot-derived index, the pdoId that addPdoObject uses.
        short objectId = (short) (pdoObjectIdStart + ((module.getU8SlotNumber().getValue() - 1)* slotStep));
        ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C12, counter, "SubIndex" + counter,
            CoeDataType.UNSIGNED16, 0x07, shortBytes(objectId), 0x00,
            pdo.getFsst());
        obj.getTCOESubObject().add(sub);
      }
    }
  }

  /**
   * Mirror of addRxPdoAssignObject for Tx PDOs, writing object 0x1C13 with indices based at
   * 0x1A00, e.g. slot 150 gives 0x1A00 + 149 = 0x1A95.
   */
  private void addTxPdoAssignObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    int numberSubentries = 0;
    int ethercatPdoCount = 0;
    int counter = 0;

    // calculate number of subentries
    for (final ETHERCATMODULE module : source.getTModule()) {
      ethercatPdoCount += module.getTTxPDO().size();
    }
    numberSubentries += ethercatPdoCount + source.getTFSoEMasterModule().size()
        + source.getTFSoESlaveModule().size();

    // add error if there are more than 0xFF subentries
    if (numberSubentries > 255) {
      throw new XML2BIN_execption("Number of SubObject overflow");
    }

    // add main object
    ETHERCATCOEOBJECTDST obj = newObject(0x1C13, "TxPDO Assign", new byte[] {
        (byte) numberSubentries }, numberSubentries, numberSubentries, CoeObjectCode.ARRAY,
        CoeDataType.UNSIGNED16, 0x07, 0x400,
        source.getFsst());
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // get list of fsoe master and slave modules
    List<ETHERCATFSOEMODULE> modules = new ArrayList<>();
    modules.addAll(masterModules);
    modules.addAll(slaveModules);

    final int fsoeObjectIdStart = 0x1A00;

    // add all subindices for the fsoe connections
    for (final ETHERCATFSOEMODULE module : modules) {
      ++counter;
      short objectId = (short) (fsoeObjectIdStart
          + ((module.getU8SlotNumber().getValue() - 1)* slotStep));
      ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C13, counter, "SubIndex" + counter,
          CoeDataType.UNSIGNED16, 0x07, shortBytes(objectId), 0x00,
          module.getFsst());
      obj.getTCOESubObject().add(sub);
    }

    final int pdoObjectIdStart = 0x1A00;
    // add all objects for all pdos in all modules
    for (final ETHERCATMODULE module : ethercatModules) {
      for (final ETHERCATPDO pdo : module.getTTxPDO()) {
        ++counter;
        short objectId = (short) (pdoObjectIdStart
            + ((module.getU8SlotNumber().getValue() - 1) * slotStep));
        ETHERCATCOESUBOBJECTDST sub = newSubObject(0x1C13, counter, "SubIndex" + counter,
            CoeDataType.UNSIGNED16, 0x07, shortBytes(objectId), 0x00,
            pdo.getFsst());
        obj.getTCOESubObject().add(sub);
      }
    }
  }

  /**
   * Builds the objects for one direction of an FSoE master module: a PDO mapping record with one
   * entry per element, a frame object and, when data elements occur, a data object, appended in
   * that order. It checks the PDO size, adds the byte length to the FSoE send or receive total,
   * and assigns each element to frame or data by its bit offset.
   */
  private void addFsoeFrameAndDataPdos(final ETHERCATPDO pdo,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final boolean isMaster,
      final String direction, short slot, final FSOECONNECTION conn) {
    ETHERCATCOEOBJECTDST frameObject = null; // frame element object
    ETHERCATCOEOBJECTDST dataObject = null; // data element object
    int gapCount = 0;
    int entryNumber = 0;
    int bitSum = 0;
    PdoMappingEntry mapping = new PdoMappingEntry();
    int datelementCnt = 0;
    int maxNumberSubentries = 0xEE;
    int maxNumberSubentriesMrt = 0xFD;
    int numberSubentries = 0;

    final String name = pdo.getStrName().getValue();
    int objectIdStart = 0x00;
    final int accessObj = 0x07;
    int directionAccess = 0x00;
    SSPTypesIEC61131DC lastType = null;

    // calculate the entry number
    numberSubentries = pdo.getTPdoElement().size();


    // calculate the object id of the pdo mapping
    if ("Rx".equals(direction)) {
      // Mapping index per slot, e.g. Rx on slot 2 gives 0x1601; directionAccess is later ORed into
      // the access value of every frame and data sub-object.
      objectIdStart = 0x1600 + (slot - 1)* slotStep;
      directionAccess = 0x40 | 0x400;
    } else if ("Tx".equals(direction)) {
      objectIdStart = 0x1A00 + (slot - 1)* slotStep;
      directionAccess = 0x80 | 0x800;
    } else {
      throw new XML2BIN_execption("wrong direction");
    }

    // create object for pdo mapping
    final ETHERCATCOEOBJECTDST mappingObj = newObject(objectIdStart, name,
        new byte[] { (byte) numberSubentries }, numberSubentries, numberSubentries,
        CoeObjectCode.RECORD, CoeDataType.PDO_MAPPING, accessObj, 0x400, pdo.getFsst());

    // Get the connection
    final FSOECONNECTION connection = allConnections.stream()
        .filter((entry) -> entry.getU8SlotNumber().getValue() == slot).findFirst().get();
    // The connection is looked up again by slot in allConnections, and get throws
    // NoSuchElementException when none matches; its ID is used only in the two object names.
    final String frameObjectName; // name of the fsoe frame element object
    final String dataObjectName; // name of the fsoe data element object
    // A master's Rx PDO and a slave's Tx PDO get the slave frame names; the other two combinations
    // get the master names.
    if ((isMaster && direction.equals("Rx")) || (!isMaster && direction.equals("Tx"))) {
      // create the rx name
      frameObjectName = "FSoE Slave Frame Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
      dataObjectName = "FSoE Slave Data Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
    } else if ((isMaster && direction.equals("Tx")) || (!isMaster && direction.equals("Rx"))) {
      frameObjectName = "FSoE Master Frame Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
      dataObjectName = "FSoE Master Data Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
    } else {
      // ERROR, master slave flag not configured
      throw new XML2BIN_execption("No name for PDO Object");
    }

    // sum up the bit length and count the elements without subindex
    for (final ETHERCATPDOELEMENT element : pdo.getTPdoElement()) {
      // gapCount counts elements with subindex 0; they add to bitSum but get no data sub-object.
      bitSum += element.getU32BitLen().getValue();
      if (0 == element.getU32SubIndex().getValue()) {
        ++gapCount;
      }
    }

    // if the bit sum is not divisible by 8, throw an error
    if (0 != bitSum % 8) {
      throw new XML2BIN_execption("PDO have to be a multiple of 8 Bit ");
    }

    // check the minimum frame size
    if (bitSum < 48) {
      // Reached for PDOs below 48 bits (6 bytes), e.g. 40 bits; 48 bits pass and give frameLength
      // 48 / 32 + 2 = 3.
      throw new XML2BIN_execption("PDO is to little");
    }

    // calculate the framelength (words)
    final int frameLength = (bitSum / 32) + 2;

    // calculate the frame length in bytes
    final int pdoLength = bitSum / 8;

    // Set overall size of pdos
    if ("Rx".equals(direction)) {
      // The whole-byte length goes into the receive total for Rx and the send total for Tx, which
      // convert later compares with the summed connection lengths.
      fsoeReceiveLen += pdoLength;
    } else {
      fsoeSendLen += pdoLength;
    }



    // calculate the lenght of the data pdo
    datelementCnt = numberSubentries - frameLength - gapCount;

    // create the mapping entries and the frame and data sub objects
    int bitOffset = 0;
    // frameLength is bitSum / 32 + 2, and datelementCnt is the element count minus frameLength and
    // gapCount, e.g. 56 bits in 5 elements without gaps give 3 and 2. These become the one-byte
    // values of the frame and data objects.
    for (final ETHERCATPDOELEMENT pdoElement : pdo.getTPdoElement()) {
      int subIndex;
      int bitLen;
      String elementName;
      int objectId;

      // entryNumber is the 1-based subindex of this element's entry in the mapping object.
      ++entryNumber;
      subIndex = (int) pdoElement.getU32SubIndex().getValue();
      bitLen = (int) pdoElement.getU32BitLen().getValue();

      // Set the pdo element specific information
      if (null == pdoElement.getStrName()) {
        elementName = "padding";
      } else {
        if (0 == subIndex) {
          elementName = pdoElement.getStrName().getValue();
        } else {
          // lastType changes only for named elements with a non-zero subindex; an unnamed element
          // is typed with the last type seen.
          lastType = pdoElement.getSspDatatype();
          elementName = pdoElement.getStrName().getValue();
        }
      }

      if ("Rx".equals(direction)) {
        // Slot n's data objects start at 0x7000 (Rx) or 0x6000 (Tx) plus 0x10 * (n - 1), so the
        // low nibble here is 0 (frame); the adjustment below raises it to 1 for data elements.
        objectId = 0x7000 + (slot - 1)* slotStride;
      } else {
        objectId = 0x6000 + (slot - 1)* slotStride;
      }

      // Adapt the object id, according to the bit offset of the element in the frame
      if (pdoLength == 6) {
        // A 6-byte PDO puts only elements starting at bits 8 to 15 into the data object, e.g. with
        // 8-bit elements the second is data and all others are frame.
        if (8 <= bitOffset && 15 >= bitOffset) {
          ++objectId;
        }
      } else {
        // For longer PDOs the last element always stays in the frame; the others go to data when
        // they start at bit 8 or later and (bitOffset - 8) / 16 is even. With 8-bit elements in 7
        // bytes, offsets 0, 24 and 32 stay frame, 8, 16 and 40 go to data, and 48 is frame.
        if (entryNumber != numberSubentries) {
          if (bitOffset >= 8) {
            if (0 == ((bitOffset - 8) / 16) % 2) {
              ++objectId;
            }
          }
        }
      }


      if (0 == subIndex) {
        // Entries with subindex 0 map to index 0 and skip the sub-object step below, but they
        // still advance bitOffset.
        objectId = 0;
      }

      // increase bit offset for next call of loop
      bitOffset += pdoElement.getU32BitLen().getValue();

      // create and add PDO entry object
      mapping.setSubIndex(subIndex);
      // The single PdoMappingEntry is reused; all three of its fields are set before its bytes are
      // read for this entry's sub-object.
      mapping.setLength(bitLen);
      mapping.setIndex(objectId);
      ETHERCATCOESUBOBJECTDST sub = newSubObject(objectIdStart, entryNumber, elementName,
          CoeDataType.UNSIGNED32, accessObj, mapping.getBytes(), 0x00, pdoElement.getFsst());
      mappingObj.getTCOESubObject().add(sub);

      if (1 == subIndex) {
        // The first element with subindex 1 in each part creates that part's container: low nibble
        // 0 gives the frame object, 1 the data object. Their sub-object counts are frameLength and
        // datelementCnt, and their maximum counts 0xFD and 0xEE.
        if (0 == (objectId & 0x0F)) {
          // create frame element object
          frameObject = newObject(objectId, frameObjectName, new byte[] { (byte) frameLength }, maxNumberSubentriesMrt,
              frameLength, CoeObjectCode.RECORD, CoeDataType.DEFTYPE_FSOEFRAME, 0x07,
              0x1400, pdoElement.getFsst());
        } else if (1 == (objectId & 0x0F)) {
          // create data element object
          dataObject = newObject(objectId, dataObjectName, new byte[] { (byte) datelementCnt },
              maxNumberSubentries, datelementCnt, CoeObjectCode.RECORD,
              CoeDataType.DEFTYPE_FSOEFRAME, 0x07, 0x1400,
              pdoElement.getFsst());
        }
      }

      if (0 == subIndex) {
        continue;
      }

      // add object
      sub = newSubObject(objectId, subIndex, elementName,
          toEcatDataType(lastType), accessObj | directionAccess, defaultValueBytes(lastType), 0x00,
          pdoElement.getFsst());

      if (0 == (objectId & 0x0F)) {
        // Sub-objects are placed by the same low nibble, so their container must already have been
        // created by an element with subindex 1.
        frameObject.getTCOESubObject().add(sub);
      } else {
        dataObject.getTCOESubObject().add(sub);
      }
    }
    // add pdo mapping object to list
    destination.getTCoEObjectList().getTCoEObject().add(mappingObj);
    ++objectCount;

    // add fsoe frame object to list
    destination.getTCoEObjectList().getTCoEObject().add(frameObject);
    ++objectCount;


    // When no data element with subindex 1 appeared, dataObject stays null and only the mapping
    // and frame objects are appended.
    if (null != dataObject) {
      // add fsoe data object to list
      destination.getTCoEObjectList().getTCoEObject().add(dataObject);
      ++objectCount;

    }

  }



  /**
   * Builds the same three objects as addFsoeFrameAndDataPdos for one direction of an FSoE slave
   * module, but each element brings its own object index, and its parity decides frame (even) or
   * data (odd). The frame length comes from the connection's safe data length, and both the data
   * object's count and the data element types come from the connection's data element list.
   */
  private void addFsoeElementPdos(final ETHERCATPDO pdo,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final boolean isMaster,
      final String direction, short slot, final FSOECONNECTION conn) {
    ETHERCATCOEOBJECTDST frameObject = null; // frame element object
    ETHERCATCOEOBJECTDST dataObject = null; // data element object
    int entryCounter = 0;
    int bitSum = 0;
    PdoMappingEntry mapping = new PdoMappingEntry();
    int datelementCnt = 0;
    int maxNumberSubentries = 0xEE;
    int maxNumberSubentriesMrt = 0xFD;
    final String name = pdo.getStrName().getValue();
    int objectIdStart = 0x00;
    final int accessObj = 0x07;
    int directionAccess = 0x00;
    SSPTypesIEC61131DC type = null;

    // calculate the entry number
    final int numberSubentries = pdo.getTPdoElement().size();

    final FSOECONNECTION connection = allConnections.stream()
        .filter((entry) -> entry.getU8SlotNumber().getValue() == slot).findFirst().get();

    final String frameObjectName;
    final String dataObjectName;

    // create the names and the frame length
    if((isMaster && direction.equals("Rx")) || (!isMaster && direction.equals("Tx"))) {
      // create the rx name
      frameObjectName = "FSoE Slave Frame Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
      dataObjectName = "FSoE Slave Data Elements, ConnId: " + connection.getU16FSoEConnId().getValue();

      // A safe data length of 1 gives a frame length of 3; other lengths give len / 2 + 2, e.g. 2
      // gives 3 and 4 gives 4. Called only for slaves, so Tx uses InSafeDataLen and Rx uses
      // OutSafeDataLen.
      if(conn.getU16InSafeDataLen().getValue() == 1) {
        entryCounter = 3;
      }else {
        entryCounter = (conn.getU16InSafeDataLen().getValue() / 2) + 2;
      }

    }else if((isMaster && direction.equals("Tx")) || (!isMaster && direction.equals("Rx"))){
      frameObjectName = "FSoE Master Frame Elements, ConnId: " + connection.getU16FSoEConnId().getValue();
      dataObjectName = "FSoE Master Data Elements, ConnId: " + connection.getU16FSoEConnId().getValue();

      if(conn.getU16OutSafeDataLen().getValue() == 1) {
        entryCounter = 3;
      }else {
        entryCounter = (conn.getU16OutSafeDataLen().getValue() / 2) + 2;
      }
    }else {
      // ERROR, master slave flag not configured
      throw new XML2BIN_execption("wrong dircetion");
    }



    // frameLength keeps the value computed above, because entryCounter is reused next for the
    // number of connection data elements, which becomes the data object's one-byte value.
    final int frameLength = entryCounter;


    if("Rx".equals(direction)) {
      objectIdStart = 0x1600 + (slot - 1)* slotStep;
      entryCounter = conn.getTRxDataElement().size();
      directionAccess = 0x40 | 0x800;
    }else if("Tx".equals(direction)) {
      objectIdStart = 0x1A00 + (slot - 1)* slotStep;
      entryCounter = conn.getTTxDataElement().size();
      directionAccess = 0x80 | 0x400;
    }else {
      throw new XML2BIN_execption("wrong direction");
    }

    // create object for pdo mapping
    int pdoElementCnt = 0;
    int objectId;
    int subIndex;

    ETHERCATCOESUBOBJECTDST sub;

    final ETHERCATCOEOBJECTDST mappingObj = newObject(objectIdStart, name,
        new byte[] { (byte) numberSubentries }, numberSubentries, numberSubentries,
        CoeObjectCode.RECORD, CoeDataType.PDO_MAPPING, accessObj, 0x400, pdo.getFsst());



    for (final ETHERCATPDOELEMENT pdoElement : pdo.getTPdoElement()) {
      ++pdoElementCnt;
      subIndex = (int) pdoElement.getU32SubIndex().getValue();
      // objectId shifts the element's own index by 0x10 per slot, e.g. 0x6001 on slot 130 becomes
      // 0x6001 + 0x810 = 0x6811; adding a multiple of 16 keeps the low bit, so objectId has the
      // element index's parity.
      objectId = (int) (pdoElement.getU32Index().getValue() + (slotStride * (slot -1)));

      // create and add PDO entry object
      mapping.setSubIndex((int) pdoElement.getU32SubIndex().getValue());
      mapping.setLength((int) pdoElement.getU32BitLen().getValue());
      // Index 0 marks a gap entry, and it stays 0 in the mapping instead of being shifted by the
      // slot.
      if(pdoElement.getU32Index().getValue() == 0) {
        mapping.setIndex(0);
      }else {
        mapping.setIndex((int) (pdoElement.getU32Index().getValue()+(slotStride * (slot -1))));
      }

      sub = newSubObject(objectIdStart, pdoElementCnt, pdoElement.getStrName().getValue(),
          CoeDataType.UNSIGNED32, accessObj, mapping.getBytes(), 0x00, pdoElement.getFsst());
      mappingObj.getTCOESubObject().add(sub);

      // even indices belong to the frame elements, odd ones to the data elements
      if(0 == (pdoElement.getU32Index().getValue() & 0x01)) {
        // Unlike in addFsoeFrameAndDataPdos, each container is created by the first element of its
        // parity, whatever its subindex, and it takes that element's shifted index.
        if(frameObject == null) {
          frameObject = newObject(objectId, frameObjectName, new byte[] { (byte) frameLength }, maxNumberSubentriesMrt,
              frameLength, CoeObjectCode.RECORD, CoeDataType.DEFTYPE_FSOEFRAME, 0x07,
              0x1400, pdoElement.getFsst());
        }
      }else if(1 == (pdoElement.getU32Index().getValue() & 0x01)) {
        if(dataObject == null) {
          dataObject = newObject(objectId, dataObjectName, new byte[] { (byte) entryCounter },
              maxNumberSubentries, entryCounter, CoeObjectCode.RECORD,
              CoeDataType.DEFTYPE_FSOEFRAME, 0x07, 0x1400,
              pdoElement.getFsst());
        }
      }

        // Gap entries with subindex 0 end here, after their mapping entry.
        if(0 == subIndex) {
          continue;
        }

        if(0 == (pdoElement.getU32Index().getValue() & 0x01)) {
          type = pdoElement.getSspDatatype();
        }else if(1 == (pdoElement.getU32Index().getValue() & 0x01)){
          if("Rx".equals(direction)) {
            // Data element types come from the connection's Rx or Tx data element list in order,
            // with datelementCnt counting those used. The list needs one entry per odd-index
            // element with a non-zero subindex; otherwise get throws.
            type = conn.getTRxDataElement().get(datelementCnt).getSspDatatype();
          }else {
            type = conn.getTTxDataElement().get(datelementCnt).getSspDatatype();
          }
          datelementCnt++;
        }

        sub = newSubObject(objectId, subIndex, pdoElement.getStrName().getValue(),
            toEcatDataType(type), accessObj | directionAccess, defaultValueBytes(type), 0x00,
            pdoElement.getFsst());
        if(0 == (objectId & 0x01)) {
          frameObject.getTCOESubObject().add(sub);
        }else {
          dataObject.getTCOESubObject().add(sub);
        }
    }
    // The objects are appended as mapping, frame, data; dataObject is null and skipped when the
    // PDO has no odd-index element.
    destination.getTCoEObjectList().getTCoEObject().add(mappingObj);
    ++objectCount;
    destination.getTCoEObjectList().getTCoEObject().add(frameObject);
    ++objectCount;

    if(null != dataObject) {
      destination.getTCoEObjectList().getTCoEObject().add(dataObject);
      ++objectCount;
    }

    // The byte total is bitSum / 8, rounded down, e.g. 56 bits add 7 bytes; it is counted only
    // after the objects are appended.
    for (final ETHERCATPDOELEMENT pdoElement : pdo.getTPdoElement()) {
      bitSum += pdoElement.getU32BitLen().getValue();
    }
    final int length = bitSum / 8;
    if ("Rx".equals(direction)) {
      fsoeReceiveLen += length;
    } else {
      fsoeSendLen += length;
    }
  }

  /**
   * Builds, for one PDO of an EtherCAT module, a mapping record with one entry per element and a
   * data record with one typed, zero-initialised sub-object per element; it then adds the PDO's
   * byte length, rounded up, to the EtherCAT send or receive total.
   */
  private void addPdoObject(final ETHERCATPDO pdo,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String direction,
      short slot) {
    ETHERCATCOEOBJECTDST pdoObject = null;
    ETHERCATCOEOBJECTDST dataObject = null;
    ETHERCATCOESUBOBJECTDST subObj = null;

    int counter = 0;
    // create and set temporary object in order to create subobject later
    PdoMappingEntry mapping = new PdoMappingEntry();
    // Set the object id
    int pdoId = 0x1600;
    int dataId = 0x7000;
    int sum = 0;

    final int flags = 0x07;
    int accessandrights = 0x00;
    final String pdoObjectName = pdo.getStrName().getValue();
    int maxNumberSubentries = pdo.getTPdoElement().size();

    // adapt id according to slave slot and set values depending on rx or tx
    if ("Rx".equals(direction)) {
      // Slot n maps at 0x1600 or 0x1A00 plus (n - 1) and keeps its data at 0x7000 or 0x6000 plus
      // 0x10 * (n - 1), e.g. Rx on slot 150 gives 0x1695 and 0x7950; any other direction keeps the
      // Rx bases and adds no access bit.
      pdoId = 0x1600 + (slot - 1) * slotStep;
      dataId = 0x7000 + (slot - 1) * slotStride;
      accessandrights |= 0x40;
    } else if ("Tx".equals(direction)) {
      pdoId = 0x1A00 + (slot - 1) * slotStep;
      dataId = 0x6000 + (slot - 1) * slotStride;
      accessandrights |= 0x80;
    }

    pdoObject = newObject(pdoId, pdoObjectName, new byte[] { (byte) maxNumberSubentries },
        maxNumberSubentries, maxNumberSubentries, CoeObjectCode.RECORD, CoeDataType.PDO_MAPPING,
        0x07, 0x400, pdo.getFsst());

    // With more than 255 elements no data object is made; the data sub-objects built below are
    // then not kept, and only the mapping object is appended.
    if (maxNumberSubentries <= 0xFF) {
      dataObject = newObject(dataId, pdoObjectName, new byte[] { (byte) maxNumberSubentries },
          maxNumberSubentries, maxNumberSubentries, CoeObjectCode.RECORD,
          CoeDataType.OCTET_STRING, 0x07, 0x1400,
          pdo.getFsst());
    }
    for (final ETHERCATPDOELEMENT pdoElement : pdo.getTPdoElement()) {
      ++counter;
      final SSPTypesIEC61131DC sspDataType = pdoElement.getSspDatatype();
      final int bitLen = (int) pdoElement.getU32BitLen().getValue();
      final int subIndex = (int) pdoElement.getU32SubIndex().getValue();
      final String name = pdoElement.getStrName().getValue();
      final String fsst = pdoElement.getFsst();

      sum = sum + bitLen;
      // calculate and set value
      mapping.setSubIndex(subIndex);
      mapping.setLength(bitLen);
      // Every mapping entry points at the module's data object index, with the element's own
      // subindex and bit length.
      mapping.setIndex(dataId);
      // For every element add a mapping subobject
      subObj = newSubObject(pdoId, counter, name, CoeDataType.UNSIGNED32, flags, mapping.getBytes(),
          0x00, fsst);
      pdoObject.getTCOESubObject().add(subObj);

      // For every element add a data subobject, where the data object was created
      final CoeDataType dataType = toEcatDataType(sspDataType);
      subObj = newSubObject(dataId, subIndex, name, dataType, flags | accessandrights,
          defaultValueBytes(sspDataType), 0x00, fsst);
      if (null != dataObject) {
        dataObject.getTCOESubObject().add(subObj);
      }

    }

    // Add length of pdo objects to overall length
    if ("Rx".equals(direction)) {
      // Rounded up to whole bytes, e.g. 12 bits add 2 bytes.
      etherCatReceiveLen += (sum + 7) / 8;
    } else {
      etherCatSendLen += (sum + 7) / 8;
    }

    // add object to list
    destination.getTCoEObjectList().getTCoEObject().add(pdoObject);
    ++objectCount;
    if (null != dataObject) {
      destination.getTCoEObjectList().getTCoEObject().add(dataObject);
      ++objectCount;
    }
  }

  /**
   * Lists one zero UNSIGNED32 subindex for each of the 160 slots, with access 0x3F, whatever
   * modules are configured.
   */
  private void addConfiguredModuleIdentList(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final int numberSubentries;
    final String fsst = source.getFsst();
    final String name = "Configured Module Ident List";

    // TODO - Exclude the ethercat filers in this list
    numberSubentries = 0x00;

    // get all configured modules
    List<ETHERCATFSOEMODULE> modules = new ArrayList<>();
    modules.addAll(source.getTFSoEMasterModule());
    modules.addAll(source.getTFSoESlaveModule());

    ETHERCATCOEOBJECTDST obj = newObject(0xF030, name, new byte[] { (byte) maxModuleSlot }, maxModuleSlot,
        maxModuleSlot, CoeObjectCode.ARRAY, CoeDataType.UNSIGNED8, 0x07, 0x400, fsst);
    // add a subindex for each slot
    for (int slot = 1; slot <= maxModuleSlot; ++slot) {
      // create default entry
      String entryName = "Configured module identity of the module " + slot;
      int value = 0;
      // create subindex object
      ETHERCATCOESUBOBJECTDST sub = newSubObject(0xF030, slot, entryName, CoeDataType.UNSIGNED32,
          0x3F, intBytes(value), 0x00, fsst);
      obj.getTCOESubObject().add(sub);
    }

    // add obj to destination
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

  }

  private void addNamingDataObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final String fsst = source.getFsst();
    final CoeDataType subindexType = CoeDataType.VISIBLE_STRING;
    final int numberElements;

    // add namings data object
    final int namingDataId = 0x2000;
    numberElements = 0x07;
    ETHERCATCOEOBJECTDST obj = newObject(namingDataId, "Naming Data", new byte[] { (byte) numberElements },
        numberElements, numberElements, CoeObjectCode.RECORD, CoeDataType.RECORD, 0x07,
        0x400, fsst);

    // add subindices, each with an empty value of the string length
    ETHERCATCOESUBOBJECTDST sub = newSubObject(namingDataId, 0x01, "Device Name", subindexType,
        0x07, new byte[100], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x02, "IPAdressV4", subindexType,
        0x07, new byte[15], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x03, "SubnetMaskV4", subindexType,
        0x07, new byte[15], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x04, "GatewayV4", subindexType,
        0x07, new byte[15], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x05, "DHCP", subindexType,
        0x07, new byte[5], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x06, "DNS1V4", subindexType,
        0x07, new byte[15], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    sub = newSubObject(namingDataId, 0x07, "DNS2V4", subindexType,
        0x07, new byte[15], 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  /**
   * System LED record with seven UNSIGNED16 subindices, all zero.
   */
  private void addSystemLedObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {
    final int systemLedStatesId = 0x2001;

    final String name;
    final CoeDataType dataType;
    final int numberElements;
    final int flags;
    final String fsst;
    final byte[] value;

    // add system led object
    fsst = source.getFsst();
    // One zero-filled two-byte array is passed to all seven sub-objects.
    value = shortBytes((short)0x0000);
    name = "System LED states";
    numberElements = 0x07;

    ETHERCATCOEOBJECTDST obj = newObject(systemLedStatesId,name, new byte[] { (byte) numberElements },
        numberElements, numberElements, CoeObjectCode.RECORD, CoeDataType.RECORD, 0x07,
        0x400, fsst);

    // set values for each led
    dataType = CoeDataType.UNSIGNED16;
    flags = 0x07;
    ETHERCATCOESUBOBJECTDST sub = newSubObject(systemLedStatesId, 1, "DIAG LED", dataType, flags,
        value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 2, "PWR LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 3, "MBUS LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 4, "SD LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 5, "SNp LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 6, "TNS LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
    sub = newSubObject(systemLedStatesId, 7, "PLC LED", dataType, flags, value, 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;
  }

  /**
   * Adds a connection diagnosis object for each FSoE master and slave connection.
   * 
   * @param fsoe
   *          - the FSoE element, may be null
   * @param destination
   *          - the destination content
   * @param fsst
   *          - the fsst value for the created objects
   */
  private void addConnectionDiagnosisObjects(final EXTCOMFSOEROOT fsoe,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination, final String fsst) {
    // Adds one diagnosis record per connection at 0xA000 + 0x10 * (slot - 1), masters first and
    // then slaves, each in slot order; master sub-object names include the slot number, while
    // slave names are fixed.
    if (null != fsoe) {
      final String namePrefix = "Connection Diagnosis";
      final int numberSubentries = 2;
      final int objectIdStart = 0xA000;

      // process master connections
      for (final FSOECONNECTION conn : masterConnections) {
        // calculate the object id, accoring to slave id and offset between objects
        int objectId = objectIdStart + ((conn.getU8SlotNumber().getValue() - 1) * objectIdStride);
        // create object for the connection diagnosis
        ETHERCATCOEOBJECTDST obj = newObject(objectId, namePrefix, new byte[]{(byte)numberSubentries}, numberSubentries, numberSubentries,
            CoeObjectCode.RECORD, CoeDataType.RECORD, 0x07, 0x400, fsst);

        // The initial state 0x64 is the first value in the enumeration built by
        // addEnumDefinitionObject, and the subindex type's code is that enumeration's object
        // index.
        ETHERCATCOESUBOBJECTDST sub = newSubObject(objectId, 0x01,
            "Connection State of " + conn.getU8SlotNumber().getValue() + ". FSoE connection",
            CoeDataType.FSOE_CONNECTION_STATE, 0x07, shortBytes((short) 0x64), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 0x02,
            "Connection Diagnosis of " + conn.getU8SlotNumber().getValue() + ". FSoE connection", CoeDataType.UNSIGNED16,
            0x07, shortBytes((short) 0x00), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        // add to list
        destination.getTCoEObjectList().getTCoEObject().add(obj);
        // As with the comm parameters, the check follows the append; slot 144 gives 0xA000 + 0x8F0
        // = 0xA8F0, below the limit.
        ++objectCount;

        // check for overflow of objectId
        if (0xAFFF <= objectId) {
          // Error overflow
          throw new XML2BIN_execption("u16objID overflow");
        }

      }

      // process slave connections
      for (final FSOECONNECTION conn : slaveConnections) {
        // calculate the object id, accoring to slave id and offset between objects
        int objectId = objectIdStart + ((conn.getU8SlotNumber().getValue() - 1) * objectIdStride);
        // create object for the connection diagnosis
        ETHERCATCOEOBJECTDST obj = newObject(objectId, namePrefix,
            new byte[]{(byte)numberSubentries}, numberSubentries, numberSubentries, CoeObjectCode.RECORD, CoeDataType.RECORD,
            0x07, 0x400, fsst);

        ETHERCATCOESUBOBJECTDST sub = newSubObject(objectId, 0x01, "Connection State", CoeDataType.FSOE_CONNECTION_STATE,
            0x07, shortBytes((short) 0x64), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        sub = newSubObject(objectId, 0x02, "Connection Diagnosis", CoeDataType.UNSIGNED16,
            0x07, shortBytes((short) 0x0), 0x00, fsst);
        obj.getTCOESubObject().add(sub);

        // add to list
        destination.getTCoEObjectList().getTCoEObject().add(obj);
        ++objectCount;

        // check for overflow of objectId
        if (0xAFFF <= objectId) {
          // Error overflow
          throw new XML2BIN_execption("u16objID overflow");
        }

      }

    }

  }

  /**
   * Builds the enumeration definition at the index given by the FSOE_CONNECTION_STATE type code,
   * with six subindices for the consecutive values 0x64 to 0x69; the connection diagnosis objects
   * refer to it through that type.
   */
  private void addEnumDefinitionObject(final EXTCOMETHERCATROOT source,
      final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT destination) {

    final int length;
    final int edId;
    final int edFlags = 0x400;
    final String fsst;

    length = 6;
    fsst = source.getFsst();
    edId = CoeDataType.FSOE_CONNECTION_STATE.code;

    // add the main object
    ETHERCATCOEOBJECTDST obj = newObject(edId, "DT0800EN16", new byte[] { (byte) length }, length,
        length, CoeObjectCode.RECORD, CoeDataType.ENUM, 0x07, edFlags, fsst);
    destination.getTCoEObjectList().getTCoEObject().add(obj);
    ++objectCount;

    // add subnode 1
    ByteArrayOutputStream mem = new ByteArrayOutputStream();
    byte[] bytes;
    // ByteArrayOutputStream.write(byte[]) is inherited from OutputStream and declares IOException,
    // so a catch is required even though the write goes to memory.
    try {
      mem.write(intBytes(0x64));
      mem.write(asciiBytes("Reset"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    // Each value is the 4-byte little-endian code followed by the ASCII name with no terminator,
    // e.g. Reset gives 4 + 5 = 9 bytes.
    bytes = mem.toByteArray();
    ETHERCATCOESUBOBJECTDST sub = newSubObject(edId, 0x01, "Reset", CoeDataType.OCTET_STRING,
        0x07, bytes, 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    // add subnode 2
    ByteArrayOutputStream mem2 = new ByteArrayOutputStream();
    try {
      mem2.write(intBytes(0x65));
      mem2.write(asciiBytes("Session"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    bytes = mem2.toByteArray();
    sub = newSubObject(edId, 0x02, "Session", CoeDataType.OCTET_STRING, 0x07, bytes, 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    // add subnode 3
    ByteArrayOutputStream mem3 = new ByteArrayOutputStream();
    try {
      mem3.write(intBytes(0x66));
      mem3.write(asciiBytes("Connection"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    bytes = mem3.toByteArray();
    sub = newSubObject(edId, 0x03, "Connection", CoeDataType.OCTET_STRING, 0x07, bytes, 0x00,
        fsst);
    obj.getTCOESubObject().add(sub);

    // add subnode 4
    ByteArrayOutputStream mem4 = new ByteArrayOutputStream();
    try {
      mem4.write(intBytes(0x67));
      mem4.write(asciiBytes("Parameter"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    bytes = mem4.toByteArray();
    sub = newSubObject(edId, 0x04, "Parameter", CoeDataType.OCTET_STRING, 0x07, bytes, 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    // add subnode 5
    ByteArrayOutputStream mem5 = new ByteArrayOutputStream();
    try {
      mem5.write(intBytes(0x68));
      mem5.write(asciiBytes("Data"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    bytes = mem5.toByteArray();
    sub = newSubObject(edId, 0x05, "Data", CoeDataType.OCTET_STRING, 0x07, bytes, 0x00, fsst);
    obj.getTCOESubObject().add(sub);

    // add subnode 6
    ByteArrayOutputStream mem6 = new ByteArrayOutputStream();
    try {
      mem6.write(intBytes(0x69));
      mem6.write(asciiBytes("Failsafe"));
    } catch (IOException e) {
      throw new XML2BIN_execption("Unable to create value enum definition");
    }
    bytes = mem6.toByteArray();
    sub = newSubObject(edId, 0x06, "Failsafe", CoeDataType.OCTET_STRING, 0x07, bytes, 0x00, fsst);
    obj.getTCOESubObject().add(sub);
  }

  /**
   * Wraps one subindex entry in the destination model and tags every wrapper with the caller's
   * fsst; flag becomes the indication flags, access the access rights, and the CoE type's code the
   * data type.
   */
  private ETHERCATCOESUBOBJECTDST newSubObject(int objectId, int subIndex, final String name,
      final CoeDataType type, final int access, final byte[] value, final int flag,
      final String fsst) {
    ETHERCATCOESUBOBJECTDST newObj = new ETHERCATCOESUBOBJECTDST();
    newObj.setFsst(fsst);
    // name and value must not be null; an empty one only clears the matching has-flag and leaves
    // the name, or the length and data, unset.
    if (name.isEmpty()) {
      newObj.setBoHasName(newBool(false, fsst));
    } else {
      newObj.setBoHasName(newBool(true, fsst));
      newObj.setStrName(newString(name, fsst));
    }
    if (value.length == 0) {
      newObj.setBoHasValue(newBool(false, fsst));
    } else {
      newObj.setBoHasValue(newBool(true, fsst));
      newObj.setU32ValueLen(newInt32(value.length, fsst));
      newObj.setAu8ValueData(newHexBinary(value, fsst));
    }
    newObj.setU32Index(newInt32(objectId, fsst));
    newObj.setU32SubIndex(newInt32(subIndex, fsst));
    newObj.setU32IndicationFlags(newInt32(flag, fsst));
    newObj.setU32AccessRights(newInt32(access, fsst));
    newObj.setU32Datatype(newInt32(type.code, fsst));
    return newObj;
  }

  /**
   * Builds a top-level object the same way. entries becomes the maximum number of sub-objects and
   * subEntries the actual number, which differ e.g. for the SM parameter objects (32 and 6).
   * access goes to the access rights and flags to the access flags, and the indication flags are
   * always 0.
   */
  private ETHERCATCOEOBJECTDST newObject(int objectId, final String name, final byte[] value,
      int entries, int subEntries, final CoeObjectCode code, final CoeDataType type,
      final int access, final int flags, final String fsst) {
    ETHERCATCOEOBJECTDST newObj = new ETHERCATCOEOBJECTDST();
    newObj.setFsst(fsst);
    if (name.isEmpty()) {
      newObj.setBoHasName(newBool(false, fsst));
    } else {
      newObj.setBoHasName(newBool(true, fsst));
      newObj.setStrName(newString(name, fsst));
    }
    if (value.length == 0) {
      newObj.setBoHasValue(newBool(false, fsst));
    } else {
      newObj.setBoHasValue(newBool(true, fsst));
      newObj.setU32ValueLen(newInt32(value.length, fsst));
      newObj.setAu8ValueData(newHexBinary(value, fsst));
    }
    newObj.setU32Index(newInt32(objectId, fsst));
    newObj.setU32MaxSubObjects(newInt32(entries, fsst));
    newObj.setU32ObjectCode(newInt32(code.code, fsst));
    newObj.setU32AccessFlags(newInt32(flags, fsst));
    newObj.setU32IndicationFlags(newInt32(0, fsst));
    newObj.setU32Datatype(newInt32(type.code, fsst));
    newObj.setU32AccessRights(newInt32(access, fsst));
    newObj.setU32NumberCOESubObjects(newInt32(subEntries, fsst));
    return newObj;
  }

  /**
   * Takes a long, so unsigned 32-bit values above Integer.MAX_VALUE pass through unchanged.
   */
  private INT32UDC newInt32(long content, final String fsst) {
    INT32UDC newInt = new INT32UDC();
    newInt.setFsst(fsst);
    newInt.setValue(content);
    return newInt;
  }

  private INT16UDC newInt16(int content, final String fsst) {
    INT16UDC newInt = new INT16UDC();
    newInt.setFsst(fsst);
    newInt.setValue(content);
    return newInt;
  }

  /**
   * Booleans are stored as the short values 1 and 0.
   */
  private TBOOLDC newBool(boolean b, final String fsst) {
    TBOOLDC newBool = new TBOOLDC();
    newBool.setFsst(fsst);
    newBool.setValue((short) (b ? 1 : 0));
    return newBool;
  }

  private StringDC newString(String s, final String fsst) {
    StringDC string = new StringDC();
    string.setFsst(fsst);
    string.setValue(s);
    return string;
  }

  private HexBinaryDC newHexBinary(byte[] data, final String fsst) {
    HexBinaryDC hex = new HexBinaryDC();
    hex.setFsst(fsst);
    hex.setValue(data);
    return hex;
  }

  /**
   * Copies the low 8 bits of each char into one byte, with no terminator and no charset handling,
   * so the result has exactly s.length() bytes.
   */
  private byte[] asciiBytes(String s) {
    byte[] res = new byte[s.length()];
    for (int i = 0; i < res.length; ++i) {
      res[i] = (byte) s.charAt(i);
    }
    return res;
  }

  /**
   * Returns the 4 bytes of i in little-endian order, e.g. 1000000 (0x000F4240) gives 40 42 0F 00.
   */
  private byte[] intBytes(int i) {
    ByteBuffer buf = ByteBuffer.allocate(Integer.BYTES);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    buf.putInt(i);
    return buf.array();
  }

  /**
   * Eight little-endian bytes, used for the zero values of the 64-bit types.
   */
  private byte[] longBytes(long l) {
    ByteBuffer buf = ByteBuffer.allocate(Long.BYTES);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    buf.putLong(l);
    return buf.array();
  }

  /**
   * Two little-endian bytes, e.g. the mapping index 0x1681 gives 81 16.
   */
  private byte[] shortBytes(short s) {
    ByteBuffer buf = ByteBuffer.allocate(Short.BYTES);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    buf.putShort(s);
    return buf.array();
  }

  /**
   * Calculates the FSoE frame length in bytes for the given safe data length.
   * 
   * @param safeDataLen
   *          - the safe data length
   * @return the frame length
   */
  private int fsoeFrameLength(int safeDataLen) {
    // Safe data lengths of 1 or less give the 6-byte default, and larger ones give 2 * n + 3, e.g.
    // 2 gives 7 and 4 gives 11. These lengths set the connection offsets, and their sums are
    // checked against the FSoE PDO bytes in convert.
    int length = defaultFrameLength;
    if (safeDataLen > 1) {
      length = safeDataLen * 2 + 1 + 2;
    }
    return length;
  }

}
