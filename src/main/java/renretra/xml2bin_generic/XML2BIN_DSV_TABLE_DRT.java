/*
 * Converts a DSV DRT-table document to binary. The record is tag byte 3, a 32-bit size field held
 * by a label, then the SSP ID of each runtime in the table. Unlike the list and text converters,
 * it writes no strings or zero terminators. Each entry goes out through write_SSP_ID, using the
 * value of getSSPIDMD5. The Object override casts to SSPDocumentType and forwards to the typed
 * overload. An empty table is rejected with XML2BIN_execption.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.dsv.config.drttable.DSVTableDRT;
import com.dravera.ssp.xmlmodel.dsv.config.drttable.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo (usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion      = "0",
                minorVersion      = "1",
                revisionNr        = "$Revision: 102306 $",
                revisionAuthor    = "$Author: devuser $",
                revisionDate      = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $",
                revisionUrl      ="$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_TABLE_DRT.java $"
    )
@SupportedVersionInfo(
        majorSupVersion 			= "0",
        lowerVersionBoundary	    	= "1",
        upperVersionBoundary		= "1"
     )
@DocumentTypeInfo (documentType="ssp.platform.sw_domain::dsv.config.tabledrt.v1")
public class XML2BIN_DSV_TABLE_DRT extends XML2BIN_ConverterBase
{

    private final int endianness = 0;
    private final int alignment = 1;
    private final int channel   = 1;
    private final String fsstCode = "st";
    // This raw map is passed with propertiesFileName and tidNames to SspIdEntry.load in both
    // constructors.
    private HashMap propertyMap = new HashMap ();
    private final String propertiesFileName = "dsv.properties";
    private final String[] tidNames =
        {
            "DSV_TID_SSPDOCUMENT_CONFIG_DRTTABLE"
        };

    public XML2BIN_DSV_TABLE_DRT(int endian, int align, int chan, String fsst)
    {
        // The base class gets the package of the DRT-table ObjectFactory, and the devMode
        // constructor adds its flag.
        super (ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap, tidNames);
    }

    public XML2BIN_DSV_TABLE_DRT(int endian, int align, int chan, String fsst, boolean devMode)
    {
        super (devMode, ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap, tidNames);
    }

    @Override
    public byte[] convertFile (String filename)
    {
        return super.convertFile (filename);
    }

    @Override
    protected void generateBinSpecificContent(Object docu)
    {
        //cast to own type
        SSPDocumentType drtTableDocument = (SSPDocumentType)docu;

        // The variable is typed SSPDocumentType, so overload resolution selects the typed method.
        // This is a forward, not recursion.
        generateBinSpecificContent(drtTableDocument);
    }

    protected void generateBinSpecificContent(SSPDocumentType drtTableDocument)
	{
		//set basic parameters
        m_serializer.setAlignment(alignment);
        // These are set before any byte of the record is written.
        m_serializer.setEndianes(endianness);

        // set_INT32ULabel places this label at the size field, and resolveLabelAsSize fills it
        // after the IDs. IDs written outside that span would not be counted.
        label len_lbl = new label(m_serializer);

        //write tid
        m_serializer.write_INT8U(3);

        //write byte size (sets also dep. labels)
        m_serializer.set_INT32ULabel(len_lbl);

        // The cast throws ClassCastException when the any content is not a DSVTableDRT.
        DSVTableDRT tableDRT = (DSVTableDRT)drtTableDocument.getDocumentContent().getDocumentContentAny().getAny();
        // Each runtime is an SSPIDTypeDC, and only its getSSPIDMD5 value is written.
        List<SSPIDTypeDC> drtRuntimes= tableDRT.getDRT();
        int count = drtRuntimes.size();

        // The tag and size field are already written when this throws, so the output is
        // incomplete.
        if (count <1)
        {
          throw new XML2BIN_execption("DSV: No Runtimes in DRT table");
        }

        // IDs are written back to back in list order, with no count or separator. The XML order
        // becomes the binary order, and only the size field bounds the list.
        for (int i=0;i<count;i++) {
            SSPIDTypeDC drt = drtRuntimes.get(i);
            m_serializer.write_SSP_ID(drt.getSSPIDMD5().getValue());
        }

        // Resolved after the loop, so the size includes every ID.
        len_lbl.resolveLabelAsSize();
    }

    @Override
    protected String getConvParam()
    {
		// This yields "endianes=0;alignment=1;channel=1;fsst=st;".
		return "endianes="+endianness+";alignment="+alignment+";channel="+channel+";fsst="+fsstCode+";";
	}

	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

}
