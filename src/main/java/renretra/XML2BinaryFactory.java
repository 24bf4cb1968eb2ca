/*
 * Adds only default methods to XML2BinFactory, so an implementation writes the no-argument getters
 * and gets the rest. There are two layers: a productive overload per converter getter, which
 * ignores the flag unless overridden, and the generate2 names, which call those overloads or, for
 * most dataflows, the plain getter. A generate2 call therefore resolves in up to three hops, for
 * example getGplConfigConverter(true) to getReserved1(true) to getReserved1(). Overriding an
 * overload to honour productive changes every generate2 name that calls it.
 */
package renretra;

/**
 * The factory generate2 asks for the converter of a document type: XML2BinFactory's getters with
 * the caller's debug flag (productive), and generate2's names for them. A getter of this
 * interface hands the flag to the no-argument getter unless the factory passes it on itself; a
 * type without a converter, or a slot the factory reserves, gives null.
 */
public interface XML2BinaryFactory extends XML2BinFactory
{
	/**
	 * For example, getComConfigDb(true) and getComConfigDb(false) both return getComConfigDb()
	 * unless a factory overrides this overload.
	 */
	default XML2Binary getComConfigDb(boolean productive) { return getComConfigDb(); }
	default XML2Binary getComConfigEb(boolean productive) { return getComConfigEb(); }
	default XML2Binary getDaConfigCommon(boolean productive) { return getDaConfigCommon(); }
	default XML2Binary getDmConfig(boolean productive) { return getDmConfig(); }
	/**
	 * Reserved1 and Reserved2 still get overloads; the generate2 names below give them the GPL
	 * configuration and its CRC.
	 */
	default XML2Binary getReserved1(boolean productive) { return getReserved1(); }
	default XML2Binary getReserved2(boolean productive) { return getReserved2(); }
	default XML2Binary getLnsVarAccessTree(boolean productive) { return getLnsVarAccessTree(); }
	default XML2Binary getNmConfigSnet(boolean productive) { return getNmConfigSnet(); }
	default XML2Binary getPsConfig(boolean productive) { return getPsConfig(); }
	/**
	 * Each overload has the same return type as its plain getter, so a null from a reserved or
	 * unserved slot passes straight through.
	 */
	default XML2Binary getPsDdl(boolean productive) { return getPsDdl(); }
	default XML2Binary getRioConfigMbusAdress(boolean productive) { return getRioConfigMbusAdress(); }
	default XML2Binary getRioConfigMbusParameter(boolean productive) { return getRioConfigMbusParameter(); }
	default XML2Binary getRioConfigMbusFs(boolean productive) { return getRioConfigMbusFs(); }
	default XML2Binary getRioConfigMbusSt(boolean productive) { return getRioConfigMbusSt(); }
	default XML2Binary getRioGeneric(boolean productive) { return getRioGeneric(); }
	/**
	 * Reserved4, Reserved5, RioDpsFsConfig and Reserved3 appear out of XML2BinFactory order. Calls
	 * dispatch by name, so the order has no effect.
	 */
	default XML2Binary getReserved4(boolean productive) { return getReserved4(); }
	default XML2Binary getReserved5(boolean productive) { return getReserved5(); }
	default XML2Binary getRioDpsFsConfig(boolean productive) { return getRioDpsFsConfig(); }
	/**
	 * Reserved3 serves the RIO MBUS diagnosis under generate2's name.
	 */
	default XML2Binary getReserved3(boolean productive) { return getReserved3(); }
	default XML2Binary getRplConfig(boolean productive) { return getRplConfig(); }
	default XML2Binary getRplIt(boolean productive) { return getRplIt(); }
	default XML2Binary getRplPouCode(boolean productive) { return getRplPouCode(); }
	default XML2Binary getRplPouData(boolean productive) { return getRplPouData(); }
	default XML2Binary getRplTct(boolean productive) { return getRplTct(); }
	default XML2Binary getRplVc(boolean productive) { return getRplVc(); }
	default XML2Binary getDrtConfig(boolean productive) { return getDrtConfig(); }
	default XML2Binary getDrtEventlogHrn(boolean productive) { return getDrtEventlogHrn(); }
	default XML2Binary getDrtData(boolean productive) { return getDrtData(); }
	default XML2Binary getDsvConfig(boolean productive) { return getDsvConfig(); }
	default XML2Binary getDsvTableDrt(boolean productive) { return getDsvTableDrt(); }
	default XML2Binary getDsvEventlogAssign(boolean productive) { return getDsvEventlogAssign(); }
	default XML2Binary getDsvMessageAssign(boolean productive) { return getDsvMessageAssign(); }
	default XML2Binary getDsvActionPack(boolean productive) { return getDsvActionPack(); }
	default XML2Binary getDsvPriorityList(boolean productive) { return getDsvPriorityList(); }
	default XML2Binary getDsvScopeList(boolean productive) { return getDsvScopeList(); }
	default XML2Binary getDsvResponsibilityList(boolean productive) { return getDsvResponsibilityList(); }
	default XML2Binary getDsvLocation(boolean productive) { return getDsvLocation(); }
	default XML2Binary getDsvCodeMapping(boolean productive) { return getDsvCodeMapping(); }
	default XML2Binary getDsvParameterMapping(boolean productive) { return getDsvParameterMapping(); }
	default XML2Binary getDsvText(boolean productive) { return getDsvText(); }
	default XML2Binary getReserved6(boolean productive) { return getReserved6(); }
	default XML2Binary getReserved7(boolean productive) { return getReserved7(); }
	default XML2Binary getReserved8(boolean productive) { return getReserved8(); }
	default XML2Binary getReserved9(boolean productive) { return getReserved9(); }
	default XML2Binary getReserved10(boolean productive) { return getReserved10(); }
	/**
	 * RplDatainterface's converter gets an overload but its dataflow getter does not; generate2
	 * calls that dataflow through getRplDataInterfaceDataflow.
	 */
	default XML2Binary getRplDatainterface(boolean productive) { return getRplDatainterface(); }
	/**
	 * Only this dataflow and the RioDpsFsConfig one get a productive overload; the other dataflow
	 * getters are reached without a flag.
	 */
	default IXML2BIN_DATAFLOW getReservedDataflow1(boolean productive) { return getReservedDataflow1(); }
	default IXML2BIN_DATAFLOW getRioDpsFsConfigDataflow(boolean productive) { return getRioDpsFsConfigDataflow(); }
	default XML2Binary getDmFwHeader(boolean productive) { return getDmFwHeader(); }
	default XML2Binary getDmFwImage(boolean productive) { return getDmFwImage(); }
	/**
	 * Reserved11 serves the DM project licence.
	 */
	default XML2Binary getReserved11(boolean productive) { return getReserved11(); }
	/**
	 * RioSioConfig gets an overload for its converter only; its dataflow getter has no flag
	 * variant here.
	 */
	default XML2Binary getRioSioConfig(boolean productive) { return getRioSioConfig(); }
	default XML2Binary getRioEthipConfig(boolean productive) { return getRioEthipConfig(); }
	/**
	 * Reserved12 serves the DM project root, not its Extend variant, which has its own getter.
	 */
	default XML2Binary getReserved12(boolean productive) { return getReserved12(); }
	default XML2Binary getRioPniodeviceConfig(boolean productive) { return getRioPniodeviceConfig(); }
	default XML2Binary getDmProjectRootExtend(boolean productive) { return getDmProjectRootExtend(); }
	default XML2Binary getRioMbus2Config(boolean productive) { return getRioMbus2Config(); }
	default XML2Binary getRioExtcomConfig(boolean productive) { return getRioExtcomConfig(); }
	default XML2Binary getRioExtcomEthercatfsoe(boolean productive) { return getRioExtcomEthercatfsoe(); }

	// generate2's names
	default XML2Binary getPouCodeConverter(boolean productive) { return getRplPouCode(productive); }
	/**
	 * Each name from here on calls the productive overload, so getPouDataConverter(false) reaches
	 * getRplPouData(false) and then getRplPouData(). An overridden overload is picked up without
	 * further change.
	 */
	default XML2Binary getPouDataConverter(boolean productive) { return getRplPouData(productive); }
	default XML2Binary getItConverter(boolean productive) { return getRplIt(productive); }
	default XML2Binary getTctConverter(boolean productive) { return getRplTct(productive); }
	default XML2Binary getVcConverter(boolean productive) { return getRplVc(productive); }
	/**
	 * DM_PROJECT_ROOT has no named factory getter and takes reserved slot 12; a factory that
	 * leaves that slot null returns null here.
	 */
	default XML2Binary getDmProjectRootConverter(boolean productive) { return getReserved12(productive); }
	default XML2Binary getDmConfigConverter(boolean productive) { return getDmConfig(productive); }
	default XML2Binary getRplConfigConverter(boolean productive) { return getRplConfig(productive); }
	/**
	 * GPL_CONFIG and GPL_CONFIG_CRC, which DocumentType gives model packages, come from reserved
	 * slots 1 and 2.
	 */
	default XML2Binary getGplConfigConverter(boolean productive) { return getReserved1(productive); }
	default XML2Binary getGplConfigCrcConverter(boolean productive) { return getReserved2(productive); }
	default XML2Binary getPsConfigConverter(boolean productive) { return getPsConfig(productive); }
	/**
	 * The PS_DDL converter goes getPsDdlConverter(true) to getPsDdl(true) to getPsDdl(), which
	 * gives a new converter per call under XML2BinFactory's contract, or null.
	 */
	default XML2Binary getPsDdlConverter(boolean productive) { return getPsDdl(productive); }
	default XML2Binary getDaConfigCommonConverter(boolean productive) { return getDaConfigCommon(productive); }
	default XML2Binary getComConfigDbConverter(boolean productive) { return getComConfigDb(productive); }
	default XML2Binary getNmConfigSnetConverter(boolean productive) { return getNmConfigSnet(productive); }
	/**
	 * RIO_MBUS_DIAG comes from reserved slot 3.
	 */
	default XML2Binary getRioMbusDiagConverter(boolean productive) { return getReserved3(productive); }
	default XML2Binary getRioGenericConfigConverter(boolean productive) { return getRioGeneric(productive); }
	/**
	 * This dataflow name takes no flag and skips the overload layer, calling getRioGenericDataflow
	 * directly.
	 */
	default IXML2BIN_DATAFLOW getRioGenericConfigDataflow() { return getRioGenericDataflow(); }
	/**
	 * generate2 spells Address; the factory getter keeps the single-d Adress of
	 * RIO_CONFIG_MBUS_ADRESS.
	 */
	default XML2Binary getRioConfigMbusAddressConverter(boolean productive) { return getRioConfigMbusAdress(productive); }
	default XML2Binary getRioConfigMbusParameterConverter(boolean productive) { return getRioConfigMbusParameter(productive); }
	default XML2Binary getRioConfigMbusStConverter(boolean productive) { return getRioConfigMbusSt(productive); }
	default XML2Binary getRioConfigMbusFsConverter(boolean productive) { return getRioConfigMbusFs(productive); }
	/**
	 * The MBTCP and DP slave converters come from reserved slots 4 and 5.
	 */
	default XML2Binary getRioMbTcpConfigConverter(boolean productive) { return getReserved4(productive); }
	default XML2Binary getRioDpSlaveConfigConverter(boolean productive) { return getReserved5(productive); }
	/**
	 * The one generate2 dataflow name that takes the flag; it is routed through
	 * getReservedDataflow1(productive).
	 */
	default IXML2BIN_DATAFLOW getRioDpSlaveConfigDataflow(boolean productive) { return getReservedDataflow1(productive); }
	/**
	 * The DP slave fail-safe converter has a named getter, unlike the plain DP slave converter in
	 * slot 5.
	 */
	default XML2Binary getRioDpsFsConfigConverter(boolean productive) { return getRioDpsFsConfig(productive); }
	default XML2Binary getComConfigEbConverter(boolean productive) { return getComConfigEb(productive); }
	default XML2Binary getDrtConfigConverter(boolean productive) { return getDrtConfig(productive); }
	/**
	 * DRT_HRN's converter is the factory's event-log HRN getter.
	 */
	default XML2Binary getDrtHrnConverter(boolean productive) { return getDrtEventlogHrn(productive); }
	default XML2Binary getDrtDataConverter(boolean productive) { return getDrtData(productive); }
	default XML2Binary getDsvConfigConverter(boolean productive) { return getDsvConfig(productive); }
	default XML2Binary getDsvTableDrtConverter(boolean productive) { return getDsvTableDrt(productive); }
	default XML2Binary getDsvEventlogAssignConverter(boolean productive) { return getDsvEventlogAssign(productive); }
	default XML2Binary getDsvMessageAssignConverter(boolean productive) { return getDsvMessageAssign(productive); }
	default XML2Binary getDsvActionPackConverter(boolean productive) { return getDsvActionPack(productive); }
	default XML2Binary getDsvPriorityListConverter(boolean productive) { return getDsvPriorityList(productive); }
	default XML2Binary getDsvScopeListConverter(boolean productive) { return getDsvScopeList(productive); }
	default XML2Binary getDsvResponsibilityListConverter(boolean productive) { return getDsvResponsibilityList(productive); }
	default XML2Binary getDsvLocationConverter(boolean productive) { return getDsvLocation(productive); }
	default XML2Binary getDsvCodeMappingConverter(boolean productive) { return getDsvCodeMapping(productive); }
	default XML2Binary getDsvParameterMappingConverter(boolean productive) { return getDsvParameterMapping(productive); }
	default XML2Binary getDsvTextConverter(boolean productive) { return getDsvText(productive); }
	default XML2Binary getLnsVarAccessTreeConverter(boolean productive) { return getLnsVarAccessTree(productive); }
	/**
	 * OPC config, OPC base, OPC GNS, OPC UA config and OPC UA base come from reserved slots 6 to
	 * 10, in that order.
	 */
	default XML2Binary getOpcConfigConverter(boolean productive) { return getReserved6(productive); }
	default XML2Binary getOpcBaseConverter(boolean productive) { return getReserved7(productive); }
	default XML2Binary getOpcGnsConverter(boolean productive) { return getReserved8(productive); }
	default XML2Binary getOpcUaConfigConverter(boolean productive) { return getReserved9(productive); }
	default XML2Binary getOpcUaBaseConverter(boolean productive) { return getReserved10(productive); }
	default XML2Binary getRplDataInterfaceConverter(boolean productive) { return getRplDatainterface(productive); }
	/**
	 * Like the other flagless dataflow names, this calls the plain getter directly.
	 */
	default IXML2BIN_DATAFLOW getRplDataInterfaceDataflow() { return getRplDatainterfaceDataflow(); }
	/**
	 * FIRMWARE_IMAGE and FIRMWARE_HEADER both come from the DmFw getters: image from getDmFwImage
	 * and header from getDmFwHeader.
	 */
	default XML2Binary getFirmwareImageConverter(boolean productive) { return getDmFwImage(productive); }
	default XML2Binary getFirmwareHeaderConverter(boolean productive) { return getDmFwHeader(productive); }
	/**
	 * DM_PROJECT_LICENCE comes from reserved slot 11.
	 */
	default XML2Binary getDmProjectLicenceConverter(boolean productive) { return getReserved11(productive); }
	/**
	 * The Eth IP, Pnio device and ExtCom names differ only in capitalisation from the factory
	 * getters they call.
	 */
	default XML2Binary getRioEthIpConfigConverter(boolean productive) { return getRioEthipConfig(productive); }
	default IXML2BIN_DATAFLOW getRioEthIpConfigDataflow() { return getRioEthipConfigDataflow(); }
	default XML2Binary getRioSioConfigConverter(boolean productive) { return getRioSioConfig(productive); }
	default XML2Binary getRioPnioDeviceConfigConverter(boolean productive) { return getRioPniodeviceConfig(productive); }
	default IXML2BIN_DATAFLOW getRioPnioDeviceConfigDataflow() { return getRioPniodeviceConfigDataflow(); }
	/**
	 * DM_PROJECT_ROOT_EXTEND has its own named getter, separate from the DM project root's
	 * reserved slot 12.
	 */
	default XML2Binary getDmProjectRootExtendConverter(boolean productive) { return getDmProjectRootExtend(productive); }
	default XML2Binary getRioExtComConfigConverter(boolean productive) { return getRioExtcomConfig(productive); }
	default XML2Binary getRioExtComEtherCatFsoeConverter(boolean productive) { return getRioExtcomEthercatfsoe(productive); }
	/**
	 * ExtCom EtherCAT FSoE gets both names; its dataflow, like the other flagless ones, skips the
	 * overload layer.
	 */
	default IXML2BIN_DATAFLOW getRioExtComEtherCatFsoeDataflow() { return getRioExtcomEthercatfsoeDataflow(); }
	default XML2Binary getRioMbus2ConfigConverter(boolean productive) { return getRioMbus2Config(productive); }
}
