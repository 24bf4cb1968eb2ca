/*
 * Declares one no-argument getter per document slot: converters return XML2Binary and dataflows
 * return IXML2BIN_DATAFLOW. XML2BinaryFactory wraps these getters with a productive flag and with
 * the generate2 names. XML2BinaryFactoryProviderImpl returns one implementation per byte order and
 * channel.
 */
package renretra;

/**
 * One getter per document type of a target, channel and fsst combination: each call builds a new
 * converter (or dataflow); null for a type without a converter and for a reserved slot.
 */
public interface XML2BinFactory
{
	XML2Binary getComConfigDb();
	XML2Binary getComConfigEb();
	XML2Binary getDaConfigCommon();
	XML2Binary getDmConfig();
	/**
	 * Reserved slots carry no document name here. XML2BinaryFactory binds them, for example
	 * Reserved1 to the GPL configuration and Reserved12 to the DM project root.
	 */
	XML2Binary getReserved1();
	XML2Binary getReserved2();
	XML2Binary getLnsVarAccessTree();
	XML2Binary getNmConfigSnet();
	XML2Binary getPsConfig();
	XML2Binary getPsDdl();
	XML2Binary getRioConfigMbusAdress();
	XML2Binary getRioConfigMbusParameter();
	XML2Binary getRioConfigMbusFs();
	XML2Binary getRioConfigMbusSt();
	XML2Binary getRioGeneric();
	XML2Binary getReserved3();
	XML2Binary getReserved4();
	XML2Binary getReserved5();
	XML2Binary getRioDpsFsConfig();
	XML2Binary getRplConfig();
	XML2Binary getRplIt();
	XML2Binary getRplPouCode();
	XML2Binary getRplPouData();
	XML2Binary getRplTct();
	XML2Binary getRplVc();
	XML2Binary getDrtConfig();
	XML2Binary getDrtEventlogHrn();
	XML2Binary getDrtData();
	XML2Binary getDsvConfig();
	XML2Binary getDsvTableDrt();
	XML2Binary getDsvEventlogAssign();
	XML2Binary getDsvMessageAssign();
	XML2Binary getDsvActionPack();
	XML2Binary getDsvPriorityList();
	XML2Binary getDsvScopeList();
	XML2Binary getDsvResponsibilityList();
	XML2Binary getDsvLocation();
	XML2Binary getDsvCodeMapping();
	XML2Binary getDsvParameterMapping();
	XML2Binary getDsvText();
	XML2Binary getReserved6();
	XML2Binary getReserved7();
	XML2Binary getReserved8();
	XML2Binary getReserved9();
	XML2Binary getReserved10();
	XML2Binary getRplDatainterface();
	/**
	 * A dataflow getter sits beside the converter of the same document; a document can have a
	 * converter without one, as PsDdl does.
	 */
	IXML2BIN_DATAFLOW getRplDatainterfaceDataflow();
	IXML2BIN_DATAFLOW getNmConfigSnetDataflow();
	IXML2BIN_DATAFLOW getRioGenericDataflow();
	/**
	 * Reached from XML2BinaryFactory as the RIO DP slave dataflow.
	 */
	IXML2BIN_DATAFLOW getReservedDataflow1();
	IXML2BIN_DATAFLOW getRioDpsFsConfigDataflow();
	XML2Binary getDmFwHeader();
	XML2Binary getDmFwImage();
	XML2Binary getReserved11();
	XML2Binary getRioEthipConfig();
	IXML2BIN_DATAFLOW getRioEthipConfigDataflow();
	XML2Binary getRioSioConfig();
	IXML2BIN_DATAFLOW getRioSioConfigDataflow();
	XML2Binary getReserved12();
	XML2Binary getRioPniodeviceConfig();
	IXML2BIN_DATAFLOW getRioPniodeviceConfigDataflow();
	XML2Binary getDmProjectRootExtend();
	XML2Binary getRioMbus2Config();
	IXML2BIN_DATAFLOW getRioMbus2ConfigDataflow();
	XML2Binary getRioExtcomConfig();
	XML2Binary getRioExtcomEthercatfsoe();
	IXML2BIN_DATAFLOW getRioExtcomEthercatfsoeDataflow();
}
