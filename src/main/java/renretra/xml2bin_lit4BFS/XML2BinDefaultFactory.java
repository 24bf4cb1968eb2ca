package renretra.xml2bin_lit4BFS;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2Binary;
import renretra.XML2BinFactory;

/**
 * Plain factory: every getter builds a new converter on each call, so two lookups of the same kind
 * never share state. Reserved slots return null, and callers must check for it before converting.
 */
public class XML2BinDefaultFactory
    implements XML2BinFactory
{
    @Override
    public XML2Binary getComConfigDb() { return new XML2BIN_COM_CONFIG_DB();  }

    @Override
    public XML2Binary getComConfigEb() { return new XML2BIN_COM_CONFIG_EB(); }

    @Override
    public XML2Binary getDaConfigCommon() { return new XML2BIN_DA_CONFIG_COMMON(); }

    @Override
    public XML2Binary getDmConfig() { return new XML2BIN_DM_CONFIG(); }

    /**
     * Reserved slot with no converter. The caller gets null rather than an exception.
     */
    @Override
    public XML2Binary getReserved1() { return null; }

    @Override
    public XML2Binary getReserved2() { return null; }

    @Override
    public XML2Binary getLnsVarAccessTree() { return new XML2BIN_LNS_VAR_ACCESS_TREE(); }

    @Override
    public XML2Binary getNmConfigSnet() { return new XML2BIN_NM_CONFIG_SNET(); }

    @Override
    public XML2Binary getPsConfig() { return new XML2BIN_PS_CONFIG(); }

    @Override
    public XML2Binary getPsDdl() { return new XML2BIN_PS_DDL(); }

    @Override
    public XML2Binary getRioConfigMbusAdress() { return new XML2BIN_RIO_CONFIG_MBUS_ADRESS(); }

    @Override
    public XML2Binary getRioConfigMbusParameter() { return new XML2BIN_RIO_CONFIG_MBUS_PARAMETER(); }

    @Override
    public XML2Binary getRioConfigMbusFs() { return new XML2BIN_RIO_CONFIG_MBUS_FS() ; }

    @Override
    public XML2Binary getRioConfigMbusSt() { return new XML2BIN_RIO_CONFIG_MBUS_ST(); }

    @Override
    public XML2Binary getRioGeneric() { return new XML2BIN_RIO_GENERIC(); }

    /**
     * Reserved slots 3 to 5 return null, like the other reserved getters.
     */
    @Override    
    public XML2Binary getReserved3() { return null; }

    @Override
    public XML2Binary getReserved4() { return null; }

    @Override
    public XML2Binary getReserved5() { return null; }

    @Override
    public XML2Binary getRioDpsFsConfig() { return new XML2BIN_RIO_DPS_FS_CONFIG(); }

    @Override
    public XML2Binary getRplConfig() { return new XML2BIN_RPL_CONFIG(); }

    @Override
    public XML2Binary getRplIt() { return new XML2BIN_RPL_IT(); }

    @Override
    public XML2Binary getRplPouCode() { return new XML2BIN_RPL_POU_CODE(); }

    @Override
    public XML2Binary getRplPouData() { return new XML2BIN_RPL_POU_DATA(); }

    @Override
    public XML2Binary getRplTct() { return new XML2BIN_RPL_TCT(); }

    @Override
    public XML2Binary getRplVc() { return new XML2BIN_RPL_VC(); }

    @Override
    public XML2Binary getDrtConfig() { return new XML2BIN_DRT_CONFIG(); }

    @Override
    public XML2Binary getDrtEventlogHrn() { return new XML2BIN_DRT_EVENTLOG_HRN(); }

    @Override
    public XML2Binary getDrtData() { return new XML2BIN_DRT_DATA(); }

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

    /**
     * Reserved slots 6 to 10 all return null. Iterating over every getter must skip them.
     */
    @Override
    public XML2Binary getReserved6() { return null ; }

    @Override
    public XML2Binary getReserved7() { return null ; }

    @Override
    public XML2Binary getReserved8() { return null; }

    @Override
    public XML2Binary getReserved9() { return null; }

    @Override
    public XML2Binary getReserved10() { return null; }

    @Override
    public XML2Binary getRplDatainterface() { return new XML2BIN_RPL_DATAINTERFACE(); }

    /**
     * The dataflow view is the same class as getRplDatainterface returns, but a separate new
     * instance. Setting up one does not affect the other.
     */
    @Override
    public IXML2BIN_DATAFLOW getRplDatainterfaceDataflow() { return new XML2BIN_RPL_DATAINTERFACE(); }

    /**
     * The same rule applies to the other dataflow getters: each is its own instance, apart from
     * the matching XML2Binary getter.
     */
    @Override
    public IXML2BIN_DATAFLOW getNmConfigSnetDataflow() { return new XML2BIN_NM_CONFIG_SNET(); }

    @Override
    public IXML2BIN_DATAFLOW getRioGenericDataflow() { return new XML2BIN_RIO_GENERIC(); }

    /**
     * Reserved dataflow slot. It yields null like the reserved converter slots.
     */
    @Override
    public IXML2BIN_DATAFLOW getReservedDataflow1() { return null; }

    @Override
    public IXML2BIN_DATAFLOW getRioDpsFsConfigDataflow() { return new XML2BIN_RIO_DPS_FS_CONFIG(); }

    @Override
    public XML2Binary getDmFwHeader() { return new XML2BIN_DM_FW_HEADER(); }

    @Override
    public XML2Binary getDmFwImage() { return new XML2BIN_DM_FW_IMAGE(); }

    /**
     * Reserved slot between the firmware and RIO converters. It returns null.
     */
    @Override
    public XML2Binary getReserved11() { return null; }

    @Override
    public XML2Binary getRioEthipConfig() { return new XML2BIN_RIO_ETHIP_CONFIG(); }

    @Override
    public IXML2BIN_DATAFLOW getRioEthipConfigDataflow() { return new XML2BIN_RIO_ETHIP_CONFIG(); }

    @Override
    public XML2Binary getRioSioConfig() { return new XML2BIN_RIO_SIO_CONFIG(); }

    @Override
    public IXML2BIN_DATAFLOW getRioSioConfigDataflow() { return new XML2BIN_RIO_SIO_CONFIG(); }

    /**
     * Reserved slot. It returns null.
     */
    @Override
    public XML2Binary getReserved12() { return null; }

    @Override
    public XML2Binary getRioPniodeviceConfig() { return new XML2BIN_RIO_PNIODEVICE_CONFIG(); }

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

    @Override
    public XML2Binary getRioExtcomEthercatfsoe() { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE(); }

    @Override
    public IXML2BIN_DATAFLOW getRioExtcomEthercatfsoeDataflow() { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE(); }
}
