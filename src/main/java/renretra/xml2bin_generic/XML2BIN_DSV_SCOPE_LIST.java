/*
 * Writes a DSV scope-list document as a binary record. The record starts with tag byte 12 and a
 * 32-bit size field tracked by a label. Each scope then contributes its id, its text reference and
 * its code, each followed by a zero byte. The Object override casts the input to SSPDocumentType
 * and hands it to the typed overload. That overload sets byte order and alignment from final
 * fields before it writes anything. An empty scope list raises XML2BIN_execption.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.scope.list.DSVScopeList;
import com.dravera.ssp.xmlmodel.dsv.scope.list.ObjectFactory;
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
                revisionUrl      ="$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_SCOPE_LIST.java $"
    )
@SupportedVersionInfo(
        majorSupVersion 			= "0",
        lowerVersionBoundary	    	= "1",
        upperVersionBoundary		= "1"
     )
@DocumentTypeInfo (documentType="ssp.platform.sw_domain::dsv.scope.list.v1")
public class XML2BIN_DSV_SCOPE_LIST extends XML2BIN_ConverterBase
{

    private final int endianness = 0;
    private final int alignment = 1;
    private final int channel   = 1;
    private final String fsstCode = "st";
    // Each constructor hands this raw map, the properties file name and tidNames to
    // SspIdEntry.load.
    private HashMap propertyMap = new HashMap ();
    private final String propertiesFileName = "dsv.properties";
    private final String[] tidNames =
        {
            "DSV_TID_SSPDOCUMENT_SCOPE_LIST"
        };

    public XML2BIN_DSV_SCOPE_LIST(int endian, int align, int chan, String fsst)
	{
        // The base class is given the package of the scope-list ObjectFactory, and the devMode
        // form forwards that flag as well.
        super (ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap, tidNames);
	}

    public XML2BIN_DSV_SCOPE_LIST(int endian, int align, int chan, String fsst, boolean devMode)
    {
        super (devMode, ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap,tidNames);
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
        SSPDocumentType scopeListDocument = (SSPDocumentType)docu;

        // The argument's static type is SSPDocumentType, so this call resolves to the typed
        // overload rather than back to this method. Inputs of another type fail at the cast.
        generateBinSpecificContent(scopeListDocument);
    }

    protected void generateBinSpecificContent(SSPDocumentType scopeListDocument)
	{
		//set basic parameters
        m_serializer.setAlignment(alignment);
        // Both values are set on m_serializer before the tag byte, so they govern the whole
        // record.
        m_serializer.setEndianes(endianness);

        // The label marks the size field written by set_INT32ULabel, and resolveLabelAsSize fills
        // it in. All scope data has to be written between the two.
        label len_lbl = new label(m_serializer);

        //write tid
        m_serializer.write_INT8U(12);

        //write byte size (sets also dep. labels)
        m_serializer.set_INT32ULabel(len_lbl);

        // The any content must hold a DSVScopeList, or the cast throws ClassCastException.
        DSVScopeList scopeList = (DSVScopeList)scopeListDocument.getDocumentContent().getDocumentContentAny().getAny();
        List<DSVScopeList.Scope> scopes = scopeList.getScope();
        int count = scopes.size();

        // The tag and size field already exist when this check fails, so the record is left
        // incomplete.
        if (count <1)
        {
          throw new XML2BIN_execption("DSV: No scopes defined");
        }

        // No count is written, and scopes appear in list order. Id "S2", text ref "TX" and code 12
        // produce 'S','2',0,'T','X',0,12,0.
        for (int i=0;i<count;i++) {
            DSVScopeList.Scope scope = scopes.get(i);
            // Characters outside ASCII become '?' rather than raising
            // UnsupportedEncodingException. That exception would only come from an unknown charset
            // name.
            try {
                m_serializer.write_ByteArr(scope.getId().getBytes("ASCII"));

                m_serializer.write_INT8U(0);

                m_serializer.write_ByteArr(scope.getTextRef().getIdref().getBytes("ASCII"));
                m_serializer.write_INT8U(0);

                m_serializer.write_INT8U(scope.getCode());
                m_serializer.write_INT8U(0);
            } catch (UnsupportedEncodingException ex) {
                throw new XML2BIN_execption("DSV: "+ex.getMessage());
            }
        }

        // This is resolved last so that the label covers every scope written above.
        len_lbl.resolveLabelAsSize();
    }

    @Override
    protected String getConvParam()
    {
		// This returns "endianes=0;alignment=1;channel=1;fsst=st;" from the final fields.
		return "endianes="+endianness+";alignment="+alignment+";channel="+channel+";fsst="+fsstCode+";";
	}

	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

}
