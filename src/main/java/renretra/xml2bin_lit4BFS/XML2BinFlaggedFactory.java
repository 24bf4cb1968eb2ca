/*
 * Adds a productive flag to the converter lookup. Each flag-taking getter either passes the flag
 * into the same converter class that the inherited no-argument getter builds, or returns null for
 * the same kinds. Because the class extends XML2BinDefaultFactory, one object answers both the
 * no-argument getters and the flagged ones of XML2BinaryFactory. Dataflow lookups take no flag for
 * the five kinds that have a dataflow view, and the two flagged dataflow getters both return null.
 * The class keeps no fields, so the flag lives only in the converters it builds.
 */
package renretra.xml2bin_lit4BFS;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2Binary;
import renretra.XML2BinaryFactory;

/**
 * It inherits every no-argument getter, and the three dataflow getters it overrides behave the
 * same as the inherited ones, so callers that never pass a flag get exactly what
 * XML2BinDefaultFactory gives.
 */
public class XML2BinFlaggedFactory
    extends XML2BinDefaultFactory
    implements XML2BinaryFactory
{
    /**
     * Null for both flag values, matching the inherited no-argument getter; each null-returning
     * overload in this class ignores its flag.
     */
    @Override
    public XML2Binary getComConfigDb( boolean productive )
    { return null; }

    /**
     * The flag goes straight into the converter's constructor, so true and false build the same
     * converter class and differ only in what that constructor does with the flag.
     */
    @Override
    public XML2Binary getComConfigEb( boolean productive )
    { return new XML2BIN_COM_CONFIG_EB( productive ); }

    @Override
    public XML2Binary getDaConfigCommon( boolean productive )
    { return null; }

    @Override
    public XML2Binary getDmConfig( boolean productive )
    { return new XML2BIN_DM_CONFIG( productive ); }

    /**
     * Reserved overloads 1 to 12 all return null, mirroring the inherited reserved getters; they
     * appear out of numeric order, with 3 placed after 5.
     */
    @Override
    public XML2Binary getReserved1( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved2( boolean productive ) { return null; }

    @Override
    public XML2Binary getLnsVarAccessTree( boolean productive )
    { return null; }

    @Override
    public XML2Binary getNmConfigSnet( boolean productive )
    { return null; }

    @Override
    public XML2Binary getPsConfig( boolean productive )
    { return new XML2BIN_PS_CONFIG( productive ); }

    @Override
    public XML2Binary getPsDdl( boolean productive )
    { return new XML2BIN_PS_DDL( productive ); }

    @Override
    public XML2Binary getRioConfigMbusAdress( boolean productive )
    { return new XML2BIN_RIO_CONFIG_MBUS_ADRESS( productive ); }

    @Override
    public XML2Binary getRioConfigMbusParameter( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRioConfigMbusFs( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRioConfigMbusSt( boolean productive )
    { return null; }

    /**
     * The RIO generic converter gets the flag here, but its dataflow view is inherited and still
     * built with the no-argument constructor, so the dataflow object never receives the caller's
     * flag.
     */
    @Override
    public XML2Binary getRioGeneric( boolean productive )
    { return new XML2BIN_RIO_GENERIC( productive ); }

    @Override
    public XML2Binary getReserved4( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved5( boolean productive ) { return null; }

    @Override
    public XML2Binary getRioDpsFsConfig( boolean productive )
    { return null; }

    @Override
    public XML2Binary getReserved3( boolean productive ) { return null; }

    /**
     * The six RPL overloads and getRplDatainterface below return null whatever the flag.
     */
    @Override
    public XML2Binary getRplConfig( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRplIt( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRplPouCode( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRplPouData( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRplTct( boolean productive )
    { return null; }

    @Override
    public XML2Binary getRplVc( boolean productive )
    { return null; }

    /**
     * Through getDsvText, the three DRT and twelve DSV overloads each pass the flag into a new
     * converter; for example, getDrtData(true) builds new XML2BIN_DRT_DATA(true).
     */
    @Override
    public XML2Binary getDrtConfig( boolean productive )
    { return new XML2BIN_DRT_CONFIG( productive ); }

    @Override
    public XML2Binary getDrtEventlogHrn( boolean productive )
    { return new XML2BIN_DRT_EVENTLOG_HRN( productive ); }

    @Override
    public XML2Binary getDrtData( boolean productive )
    { return new XML2BIN_DRT_DATA(productive);}

    @Override
    public XML2Binary getDsvConfig( boolean productive )
    { return new XML2BIN_DSV_CONFIG(productive); }

    @Override
    public XML2Binary getDsvTableDrt( boolean productive )
    { return new XML2BIN_DSV_TABLE_DRT(productive); }

    @Override
    public XML2Binary getDsvEventlogAssign( boolean productive )
    { return new XML2BIN_DSV_EVENTLOG_ASSIGN(productive); }

    @Override
    public XML2Binary getDsvMessageAssign( boolean productive )
    { return new XML2BIN_DSV_MESSAGE_ASSIGN(productive); }

    @Override
    public XML2Binary getDsvActionPack( boolean productive )
    { return new XML2BIN_DSV_ACTION_PACK(productive); }

    @Override
    public XML2Binary getDsvPriorityList( boolean productive )
    { return new XML2BIN_DSV_PRIORITY_LIST(productive); }

    @Override
    public XML2Binary getDsvScopeList( boolean productive )
    { return new XML2BIN_DSV_SCOPE_LIST(productive); }

    @Override
    public XML2Binary getDsvResponsibilityList( boolean productive )
    { return new XML2BIN_DSV_RESPONSIBILITY_LIST(productive); }

    @Override
    public XML2Binary getDsvLocation( boolean productive )
    { return new XML2BIN_DSV_LOCATION(productive); }

    @Override
    public XML2Binary getDsvCodeMapping( boolean productive )
    { return new XML2BIN_DSV_CODE_MAPPING(productive); }

    @Override
    public XML2Binary getDsvParameterMapping( boolean productive )
    { return new XML2BIN_DSV_PARAMETER_MAPPING(productive); }

    @Override
    public XML2Binary getDsvText( boolean productive )
    { return new XML2BIN_DSV_TEXT(productive); }

    @Override
    public XML2Binary getReserved6( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved7( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved8( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved9( boolean productive ) { return null; }

    @Override
    public XML2Binary getReserved10( boolean productive ) { return null; }

    @Override
    public XML2Binary getRplDatainterface( boolean productive )
    { return null; }

    /**
     * The flag is accepted but never read, so true and false both give null, as the inherited
     * getReservedDataflow1 does.
     */
    @Override
    public IXML2BIN_DATAFLOW getReservedDataflow1( boolean productive ) { return null; }

    /**
     * No RIO DPS FS config converter is written, so its dataflow view is null whatever the flag.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioDpsFsConfigDataflow( boolean productive )
    { return null; }

    /**
     * No firmware header or image converter is written. The flag has no effect here, and both
     * values give the same result as the inherited getters.
     */
    @Override
    public XML2Binary getDmFwHeader( boolean productive )
    { return null; }

    @Override
    public XML2Binary getDmFwImage( boolean productive )
    { return null; }

    @Override
    public XML2Binary getReserved11( boolean productive )
    { return null; }

    /**
     * The SIO config converter gets the flag, while its dataflow view is inherited from the
     * default factory and takes none.
     */
    @Override
    public XML2Binary getRioSioConfig( boolean productive )
    { return new XML2BIN_RIO_SIO_CONFIG( productive ); }

    /**
     * The ETHIP config overload returns null, as do the inherited no-argument converter and
     * dataflow getters for that kind.
     */
    @Override
    public XML2Binary getRioEthipConfig( boolean productive )
    { return null; }

    @Override
    public XML2Binary getReserved12( boolean productive )
    { return null; }

    /**
     * getRioPniodeviceConfig(true) and getRioPniodeviceConfigDataflow() give two distinct objects
     * of the same class, and only the first is built with the flag.
     */
    @Override
    public XML2Binary getRioPniodeviceConfig( boolean productive )
    { return new XML2BIN_RIO_PNIODEVICE_CONFIG( productive ); }

    /**
     * Overrides the inherited getter with identical behaviour: it has no flag parameter, so the
     * dataflow object comes from the no-argument constructor even when the converter for this kind
     * was requested with a flag.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioPniodeviceConfigDataflow()
    { return new XML2BIN_RIO_PNIODEVICE_CONFIG(); }

    @Override
    public XML2Binary getDmProjectRootExtend( boolean productive )
    { return new XML2BIN_DM_PROJECT_ROOT_EXTEND(productive); }

    @Override
    public XML2Binary getRioMbus2Config( boolean productive )
    { return new XML2BIN_RIO_MBUS2_CONFIG( productive ); }

    /**
     * Like the PNIO device override, this returns a fresh no-argument MBUS2 instance, separate
     * from any object that getRioMbus2Config(productive) returned.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioMbus2ConfigDataflow()
    { return new XML2BIN_RIO_MBUS2_CONFIG(); }

    /**
     * The EXTCOM config kind takes the flag here, and this class declares no dataflow getter for
     * it.
     */
    @Override
    public XML2Binary getRioExtcomConfig( boolean productive )
    { return new XML2BIN_RIO_EXTCOM_CONFIG( productive ); }

    @Override
    public XML2Binary getRioExtcomEthercatfsoe( boolean productive )
    { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE( productive ); }

    /**
     * The last dataflow override follows the same pattern, so none of the five dataflow kinds can
     * be requested with a productive flag in this class.
     */
    @Override
    public IXML2BIN_DATAFLOW getRioExtcomEthercatfsoeDataflow()
    { return new XML2BIN_RIO_EXTCOM_ETHERCATFSOE(); }
}
