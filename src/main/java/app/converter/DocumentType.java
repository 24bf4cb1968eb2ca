/*
 * Maps each schema-named document type to the JAXB package of its model, built once per constant
 * by appending a suffix to the shared model prefix. fromName turns a bare schema file name into a
 * constant by comparing it with each constant's name plus ".xsd", and falls back to UNKNOWN.
 * getJaxbPackage then gives the package a converter reads, or null for a constant declared without
 * a suffix. JaxbPackage only carries the name; nothing here checks whether that package or its
 * versioned children exist.
 */
package app.converter;

/**
 * The SSP document types, each named by the schema its documents reference: a document whose
 * xsi:noNamespaceSchemaLocation ends in PS_DDL.xsd (in any folder, e.g. v2/PS_DDL.xsd) is a PS_DDL
 * document. A type that a converter serves knows the JAXB package of its unversioned model; a
 * document of model version N is read with the package of the same name below "vN".
 */
public enum DocumentType {

    POU_CODE(null),
    POU_DATA(null),
    IT(null),
    TCT(null),
    VC(null),
    DUMMY("core.basicdoctypes"),
    DM_PROJECT_ROOT(null),
    DM_CONFIG("dm.config"),
    RPL_CONFIG(null),
    GPL_CONFIG("gpl.config"),
    GPL_CONFIG_CRC("gpl.config.crc"),
    PS_CONFIG("ps.config"),
    PS_DDL("ps.ddl"),
    DA_CONFIG_COMMON(null),
    COM_CONFIG_DB(null),
    COM_DataBroker(null),
    NM_CONFIG_SNET(null),
    RIO_MBUS_DIAG("rio.diag"),
    RIO_GENERIC_CONFIG("rio.generic"),
    RIO_CONFIG_MBUS_ADRESS("rio.config.mbus.adress"),
    RIO_CONFIG_MBUS_PARAMETER(null),
    RIO_CONFIG_MBUS_ST(null),
    RIO_CONFIG_MBUS_FS(null),
    RIO_MBTCP_CONFIG(null),
    RIO_DPSLAVE_CONFIG(null),
    RIO_DPS_FS_CONFIG(null),
    COM_CONFIG_EB("com.eventbroker"),
    DRT_CONFIG("drt.config"),
    DRT_HRN("drt.hrn"),
    DRT_DATA("drt.data"),
    DSV_CONFIG("dsv.config"),
    DSV_TABLE_DRT("dsv.config.drttable"),
    DSV_EVENTLOG_ASSIGN("dsv.eventlog.assign"),
    DSV_MESSAGE_ASSIGN("dsv.message.assign"),
    DSV_ACTION_PACK("dsv.action.pack"),
    DSV_PRIORITY_LIST("dsv.priority.list"),
    DSV_SCOPE_LIST("dsv.scope.list"),
    DSV_RESPONSIBILITY_LIST("dsv.responsibility.list"),
    DSV_LOCATION("dsv.location"),
    DSV_CODE_MAPPING("dsv.code.mapping"),
    DSV_PARAMETER_MAPPING("dsv.parameter.mapping"),
    DSV_TEXT("dsv.text"),
    COM_EventBroker("com.eventbroker"),
    LNS_VAR_ACCESS_TREE(null),
    OPC_CONFIG(null),
    OPC_BASE(null),
    OPC_GNS("opc.gns"),
    OPC_UA_CONFIG(null),
    OPC_UA_BASE("opc_ua.base"),
    RPL_DATAINTERFACE(null),
    FIRMWARE_IMAGE(null),
    FIRMWARE_HEADER(null),
    DM_PROJECT_LICENCE(null),
    RIO_ETHIP_CONFIG(null),
    RIO_SIO_CONFIG("rio.sio.config"),
    RIO_PNIODEVICE_CONFIG("rio.pniodevice.config"),
    DM_PROJECT_ROOT_EXTEND("dm.projectroot.extend"),
    RIO_EXTCOM_CONFIG("rio.extcom.config"),
    RIO_EXTCOM_ETHERCATFSOE("rio.extcom.ethercatfsoe"),
    RIO_MBUS2_CONFIG("rio.mbus2.config"),
    UNKNOWN(null);

    /**
     * Fixed at construction and never reassigned; it is null exactly for the constants declared
     * with null.
     */
    private final JaxbPackage jaxbPackage;

    DocumentType(String modelPackage) {
        // A null suffix yields no JaxbPackage at all, not one holding only the prefix.
        // COM_CONFIG_EB and COM_EventBroker share "com.eventbroker", but each gets its own
        // JaxbPackage instance.
        jaxbPackage = null == modelPackage ? null : new JaxbPackage("com.dravera.ssp.xmlmodel." + modelPackage);
    }

    /**
     * UNKNOWN when the name is not that of a document type's schema.
     */
    public static DocumentType fromName(String xsdFileName) {
        // Scans in declaration order and compares exactly and case-sensitively, so the caller must
        // pass the bare file name: "PS_DDL.xsd" gives PS_DDL, while "ps_ddl.xsd" or
        // "v2/PS_DDL.xsd" gives UNKNOWN. A null name throws NullPointerException.
        for (DocumentType type : values()) {
            if (type != UNKNOWN && xsdFileName.equals(type.name() + ".xsd")) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * The JAXB package of the unversioned model; null for a type no converter serves.
     */
    public JaxbPackage getJaxbPackage() {
        return jaxbPackage;
    }

    /**
     * Names a JAXB package, which need not exist for the unversioned model when only versioned
     * ones do.
     */
    public static final class JaxbPackage {

        private final String name;

        JaxbPackage(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
