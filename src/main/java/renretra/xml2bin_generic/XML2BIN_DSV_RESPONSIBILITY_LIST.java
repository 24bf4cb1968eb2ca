/*
 * Converts a DSV responsibility-list document into a binary record. The record is a one-byte tag,
 * then a 32-bit size field held by a label, then one entry per responsibility. The Object override
 * of generateBinSpecificContent casts the document and forwards it to the typed overload, which
 * does all the writing. That overload first sets byte order and alignment from final fields on the
 * shared m_serializer. getConvParam reports the same fields as text. A list without
 * responsibilities is rejected with XML2BIN_execption.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.responsibility.list.DSVResponsibilityList;
import com.dravera.ssp.xmlmodel.dsv.responsibility.list.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.io.UnsupportedEncodingException;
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
                revisionUrl      ="$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_RESPONSIBILITY_LIST.java $"
    )
@SupportedVersionInfo(
        majorSupVersion 			= "0",
        lowerVersionBoundary	    	= "1",
        upperVersionBoundary		= "1"
     )
@DocumentTypeInfo (documentType="ssp.platform.sw_domain::dsv.responsibility.list.v1")
public class XML2BIN_DSV_RESPONSIBILITY_LIST extends XML2BIN_ConverterBase
{

    private final int endianness = 0;
    private final int alignment = 1;
    private final int channel   = 1;
    private final String fsstCode = "st";
    // Both constructors pass this raw map to SspIdEntry.load, together with propertiesFileName and
    // the single name in tidNames.
    private HashMap propertyMap = new HashMap ();
    private final String propertiesFileName = "dsv.properties";
    private final String[] tidNames =
        {
            "DSV_TID_SSPDOCUMENT_RESPONSIBILITY_LIST"
        };

    public XML2BIN_DSV_RESPONSIBILITY_LIST(int endian, int align, int chan, String fsst)
    {
        // The base class receives the package of the responsibility-list ObjectFactory, and the
        // devMode variant also passes its flag on.
        super (ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap,tidNames);
    }

    public XML2BIN_DSV_RESPONSIBILITY_LIST(int endian, int align, int chan, String fsst, boolean devMode)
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
    protected void generateBinSpecificContent(Object  docu)
    {
        //cast to own type
        SSPDocumentType docu_c = (SSPDocumentType)docu;

        // docu_c has the static type SSPDocumentType, so Java picks the more specific overload
        // here; this is a forward, not recursion. Any other object fails at the cast above with
        // ClassCastException.
        generateBinSpecificContent(docu_c);
    }

    protected void generateBinSpecificContent(SSPDocumentType docu)
	{
		//set basic parameters
        m_serializer.setAlignment(alignment);
        // Both settings are applied before the tag and size field are written, so no write in this
        // method runs with other values.
        m_serializer.setEndianes(endianness);

        // set_INT32ULabel places the label at the size field, and resolveLabelAsSize fills it at
        // the end. Every payload write must fall between those two calls.
        label len_lbl = new label(m_serializer);

        //write tid
        m_serializer.write_INT8U(13);

        //write byte size (sets also dep. labels)
        m_serializer.set_INT32ULabel(len_lbl);

        // The content is a generic any element. The cast throws ClassCastException unless it holds
        // a DSVResponsibilityList.
        DSVResponsibilityList responsibilityList = (DSVResponsibilityList)docu.getDocumentContent().getDocumentContentAny().getAny();
        List<DSVResponsibilityList.Responsibility> responsibilities = responsibilityList.getResponsibility();

        int count = responsibilities.size();

        // This check runs after the tag and size field are written, so the exception abandons a
        // partly built record.
        if (count <1)
        {
          throw new XML2BIN_execption("DSV: No responsibilities defined");
        }

        // Entries follow in list order with no count ahead of them. For id "R1", text ref "T1" and
        // code 5, an entry is 'R','1',0,'T','1',0,5,0, which is eight bytes.
        for (int i=0;i<count;i++) {
            DSVResponsibilityList.Responsibility res = responsibilities.get(i);
            // getBytes("ASCII") replaces characters it cannot encode with '?' instead of throwing.
            // The catch is reached only if the charset name itself is not supported.
            try {
                //write the id of the responsibility
                m_serializer.write_ByteArr(res.getId().getBytes("ASCII"));

                m_serializer.write_INT8U(0);

                m_serializer.write_ByteArr(res.getTextRef().getIdref().getBytes("ASCII"));
                m_serializer.write_INT8U(0);

                m_serializer.write_INT8U(res.getCode());
                m_serializer.write_INT8U(0);
            } catch (UnsupportedEncodingException ex) {
                throw new XML2BIN_execption("DSV: "+ex.getMessage());
            }
        }

        // This runs after the loop, so the label is resolved only once every entry is in place.
        len_lbl.resolveLabelAsSize();
    }

    @Override
    protected String getConvParam()
    {
		// The fixed fields give "endianes=0;alignment=1;channel=1;fsst=st;".
		return "endianes="+endianness+";alignment="+alignment+";channel="+channel+";fsst="+fsstCode+";";
	}

	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

}
