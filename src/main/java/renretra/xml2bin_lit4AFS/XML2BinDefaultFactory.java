/*
 * Maps each document-type getter to a wrapper that owns its own broker, so callers never share
 * converter state. Where a type has both a converter getter and a dataflow getter, both build the
 * same wrapper class, which implements XML2Binary and IXML2BIN_DATAFLOW. The five getters that
 * take a flag pass it straight into the wrapper's one-argument constructor; all the others use the
 * no-argument constructor.
 */
package renretra.xml2bin_lit4AFS;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2Binary;
import renretra.XML2BinaryFactory;

/**
 * Factory of the little-endian, channel A, fs converters: every getter builds a new converter on each
 * call; a type without a converter returns null, and callers must check for it before converting.
 */
public class XML2BinDefaultFactory
    implements XML2BinaryFactory
{
    @Override
    public XML2Binary getComConfigDb() { return null; }

    @Override
    public XML2Binary getComConfigEb() { return new XML2BIN_COM_CONFIG_EB(); }

    @Override
    public XML2Binary getDaConfigCommon() { return null; }

    @Override
    public XML2Binary getDmConfig() { return new XML2BIN_DM_CONFIG(); }

    @Override
    public XML2Binary getReserved1() { return null; }

    @Override
    public XML2Binary getReserved2() { return null; }

    @Override
    public XML2Binary getLnsVarAccessTree() { return null; }

    @Override
    public XML2Binary getNmConfigSnet() { return null; }

    @Override
    public XML2Binary getPsConfig() { return new XML2BIN_PS_CONFIG(); }

    /**
     * A new PS DDL wrapper means new generic, v1 and v2 converters and a new broker on every call.
     */
    @Override
    public XML2Binary getPsDdl() { return new XML2BIN_PS_DDL(); }

    /**
     * The returned wrapper runs a SafetyLoop check on each binary, so a failed check ends its
     * conversion calls with XML2BIN_execption.
     */
    @Override
    public XML2Binary getRioConfigMbusAdress() { return new XML2BIN_RIO_CONFIG_MBUS_ADRESS(); }

    @Override
    public XML2Binary getRioConfigMbusParameter() { return null; }

    @Override
    public XML2Binary getRioConfigMbusFs() { return null; }

    @Override
    public XML2Binary getRioConfigMbusSt() { return null; }

    /**
     * getRioGenericDataflow builds the same class again, so the converter and the dataflow never
     * share a broker.
     */
    @Override
    public XML2Binary getRioGeneric() { return new XML2BIN_RIO_GENERIC(); }

    @Override
    public XML2Binary getReserved3() { return null; }

    @Override
    public XML2Binary getReserved4() { return null; }

    @Override
    public XML2Binary getReserved5() { return null; }

    @Override
    public XML2Binary getRioDpsFsConfig() { return null; }

    @Override
    public XML2Binary getRplConfig() { return null; }

    @Override
    public XML2Binary getRplIt() { return null; }

    @Override
    public XML2Binary getRplPouCode() { return null; }

    @Override
    public XML2Binary getRplPouData() { return null; }

    @Override
    public XML2Binary getRplTct() { return null; }

    @Override
    public XML2Binary getRplVc() { return null; }

    @Override
    public XML2Binary getDrtConfig() { return new XML2BIN_DRT_CONFIG(); }

    @Override
    public XML2Binary getDrtEventlogHrn() { return new XML2BIN_DRT_HRN(); }

    @Override
    public XML2Binary getDrtData() { return new XML2BIN_DRT_DATA(); }

    /**
     * Uses the no-argument constructor, so the generic DSV config converter is built without a
     * test flag.
     */
    @Override
    public XML2Binary getDsvConfig() { return new XML2BIN_DSV_CONFIG(); }

    @Override
    public XML2Binary getDsvTableDrt() { return new XML2BIN_DSV_TABLE_DRT(); }

    @Override
    public XML2Binary getDsvEventlogAssign() { return new XML2BIN_DSV_EVENTLOG_ASSIGN(); }

    @Override
    public XML2Binary getDsvMessageAssign() { return new XML2BIN_DSV_MESSAGE_ASSIGN(); }

    @Override
    public XML2Binary getDsvActionPack() { return new XML2BIN_DSV_ACTION_PACK(); }

    @Override
    public XML2Binary getDsvPriorityList() { return new XML2BIN_DSV_PRIORITY_LIST(); }

    @Override
    public XML2Binary getDsvScopeList() { return new XML2BIN_DSV_SCOPE_LIST(); }

    @Override
    public XML2Binary getDsvResponsibilityList() { return new XML2BIN_DSV_RESPONSIBILITY_LIST(); }

    @Override
    public XML2Binary getDsvLocation() { return new XML2BIN_DSV_LOCATION(); }

    @Override
    public XML2Binary getDsvCodeMapping() { return new XML2BIN_DSV_CODE_MAPPING(); }

    @Override
    public XML2Binary getDsvParameterMapping() { return new XML2BIN_DSV_PARAMETER_MAPPING(); }

    @Override
    public XML2Binary getDsvText() { return new XML2BIN_DSV_TEXT(); }

    @Override
    public XML2Binary getReserved6() { return null; }

    @Override
    public XML2Binary getReserved7() { return null; }

    @Override
    public XML2Binary getReserved8() { return null; }

    @Override
    public XML2Binary getReserved9() { return null; }

    @Override
    public XML2Binary getReserved10() { return null; }

    @Override
    public XML2Binary getRplDatainterface() { return null; }

    /**
     * Dataflow getters have the IXML2BIN_DATAFLOW return type; a null here means callers get no
     * dataflow for this type.
     */
    @Override
    public IXML2BIN_DATAFLOW getRplDatainterfaceDataflow() { return null; }

    @Override
    public IXML2BIN_DATAFLOW getNmConfigSnetDataflow() { return null; }

    @Override
    public IXML2BIN_DATAFLOW getRioGenericDataflow() { return new XML2BIN_RIO_GENERIC(); }

    @Override
    public IXML2BIN_DATAFLOW getReservedDataflow1() { return null; }

    @Override
    public IXML2BIN_DATAFLOW getRioDpsFsConfigDataflow() { return null; }

    @Override
    public XML2Binary getDmFwHeader() { return null; }

    @Override
    public XML2Binary getDmFwImage() { return null; }

    @Override
    public XML2Binary getReserved11() { return null; }

    @Override
    public XML2Binary getRioEthipConfig() { return null; }

    @Override
    public IXML2BIN_DATAFLOW getRioEthipConfigDataflow() { return null; }

    @Override
    public XML2Binary getRioSioConfig() { return new XML2BIN_RIO_SIO_CONFIG(); }

    /**
     * Same class as getRioSioConfig returns, seen through its dataflow interface; each call builds
     * a new one.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioSioConfigDataflow() { return new XML2BIN_RIO_SIO_CONFIG(); }

    @Override
    public XML2Binary getReserved12() { return null; }

    @Override
    public XML2Binary getRioPniodeviceConfig() { return new XML2BIN_RIO_PNIODEVICE_CONFIG(); }

    /**
     * Like the SIO pair, the converter and the dataflow come from two separate instances of one
     * class.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioPniodeviceConfigDataflow() { return new XML2BIN_RIO_PNIODEVICE_CONFIG(); }

    @Override
    public XML2Binary getDmProjectRootExtend() { return new XML2BIN_DM_PROJECT_ROOT_EXTEND(); }

    @Override
    public XML2Binary getRioMbus2Config() { return new XML2BIN_RIO_MBUS2_CONFIG(); }

    @Override
    public IXML2BIN_DATAFLOW getRioMbus2ConfigDataflow() { return new XML2BIN_RIO_MBUS2_CONFIG(); }

    @Override
    public XML2Binary getRioExtcomConfig() { return new XML2BIN_RIO_EXTCOM_CONFIG(); }

    /**
     * The EtherCAT FSoE wrapper runs its input through EthercatFsoeTransformer before the broker
     * converts it.
     */
    @Override
    public XML2Binary getRioExtcomEthercatfsoe() { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE(); }

    /**
     * Same class as getRioExtcomEthercatfsoe returns; its dataflow methods skip the transformer.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioExtcomEthercatfsoeDataflow() { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE(); }

    /**
     * The types the channel B factories reserve a slot for are served on channel A.
     */
    @Override
    public XML2Binary getGplConfigConverter(boolean productive) { return new XML2BIN_GPL_CONFIG(productive); }

    /**
     * productive goes unchanged into the wrapper's single constructor argument.
     */
    @Override
    public XML2Binary getGplConfigCrcConverter(boolean productive) { return new XML2BIN_GPL_CONFIG_CRC(productive); }

    /**
     * The flag reaches the five-argument constructor of the generic MBUS diagnostics converter.
     */
    @Override
    public XML2Binary getRioMbusDiagConverter(boolean productive) { return new XML2BIN_RIO_MBUS_DIAG(productive); }

    /**
     * The OPC GNS wrapper passes the flag on to all three version converters it builds.
     */
    @Override
    public XML2Binary getOpcGnsConverter(boolean productive) { return new XML2BIN_OPC_GNS(productive); }

    /**
     * OPC UA base has only a v1 converter, which receives the flag.
     */
    @Override
    public XML2Binary getOpcUaBaseConverter(boolean productive) { return new XML2BIN_OPC_UA_BASE(productive); }
}
