/*
 * Converts a DSV text document into a binary record. The record is tag byte 4, a 32-bit size field
 * held by a label, a language code cut from the document name, then an id/value pair for each
 * text. Ids and the language code are encoded as ASCII and values as UTF-8, and each string ends
 * with a zero byte. The Object override casts to SSPDocumentType and forwards to the typed
 * overload. That overload sets alignment and byte order before writing. A document without texts
 * is rejected, and the error names the document.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.text.DSVText;
import com.dravera.ssp.xmlmodel.dsv.text.ObjectFactory;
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
                revisionUrl      ="$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_TEXT.java $"
    )
@SupportedVersionInfo(
        majorSupVersion 			= "0",
        lowerVersionBoundary	    	= "1",
        upperVersionBoundary		= "1"
     )
@DocumentTypeInfo (documentType="ssp.platform.sw_domain::dsv.text.v1")
public class XML2BIN_DSV_TEXT extends XML2BIN_ConverterBase
{

    private final int endianness = 0;
    private final int alignment = 1;
    private final int channel   = 1;
    private final String fsstCode = "st";
    // Both constructors pass this raw map, propertiesFileName and tidNames to SspIdEntry.load.
    private HashMap propertyMap = new HashMap ();
    private final String propertiesFileName = "dsv.properties";
    private final String[] tidNames =
        {
            "DSV_TID_SSPDOCUMENT_TEXT"
        };

    public XML2BIN_DSV_TEXT(int endian, int align, int chan, String fsst)
    {
        // The base class is given the package of the text ObjectFactory, and the devMode variant
        // forwards the flag.
        super (ObjectFactory.class.getPackage());
        SspIdEntry.load(propertiesFileName, propertyMap, tidNames);
    }

    public XML2BIN_DSV_TEXT(int endian, int align, int chan, String fsst, boolean devMode)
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
        SSPDocumentType textDoc_c = (SSPDocumentType)docu;

        // textDoc_c is statically an SSPDocumentType, so this calls the typed overload, not this
        // method again.
        generateBinSpecificContent(textDoc_c);
    }

    protected void generateBinSpecificContent(SSPDocumentType textDoc)
	{
		//set basic parameters
        m_serializer.setAlignment(alignment);
        // Both are applied before the tag, so the whole record uses them.
        m_serializer.setEndianes(endianness);

        // The label sits at the size field from set_INT32ULabel and is filled by
        // resolveLabelAsSize. The language string and all texts must be written between those two
        // calls.
        label len_lbl = new label(m_serializer);

        //write tid
        m_serializer.write_INT8U(4);

        //write byte size (sets also dep. labels)
        m_serializer.set_INT32ULabel(len_lbl);
				
		//get name of document
		String docName = textDoc.getDocumentHeader().getDocumentName();
		
		//take the language postfix after the last "_" of the document name (for example "dtc_file_de" ---> "de")
		String languageStr = docName.substring(docName.lastIndexOf("_")+1);

		// lastIndexOf returns -1 when there is no underscore, so +1 gives 0 and the whole name
		// becomes the language string. "texts_en" gives index 5 and "en". A name ending in "_"
		// gives an empty string, so only the zero byte is written.
		try
		{
			// - write language ID as first string into binary
			m_serializer.write_ByteArr(languageStr.getBytes("ASCII"));

			// - add a terminated zero
			m_serializer.write_INT8U(0);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new XML2BIN_execption("DSV: language postfix invalid of"+docName);
		}

        //get the text list of the document
        DSVText texts = (DSVText)textDoc.getDocumentContent().getDocumentContentAny().getAny();

        //resolve to all texts
        List<DSVText.Text> ltexts = texts.getText();

        // The count is checked after the tag, size field and language string are written, so an
        // empty file fails with those already emitted.
        int count = ltexts.size();

        //file MUST have texts
        if (count <1)
        {
          throw new XML2BIN_execption("DSV: No texts inside file:" + docName);
        }

        //write all texts into binary
        for(int i=0;i<count;i++)
        {
            // Each entry is the ASCII id, a zero byte, the UTF-8 value and another zero byte. Id
            // "t1" with value "Grün" gives 't','1',0 followed by G,r,0xC3,0xBC,n,0. The ü takes
            // two bytes, so the value part is six bytes for four characters.
            DSVText.Text text = ltexts.get(i);
  
            try {
                  //write the id of the text
                  m_serializer.write_ByteArr(text.getId().getBytes("ASCII"));
                  //add a terminated zero
                  m_serializer.write_INT8U(0);

                  //write value only if available (values are optional!)
                  String value = text.getValue();
                  // An empty value writes nothing here, so the entry becomes the id followed by
                  // two zero bytes. The two-string layout of the entry stays intact.
                  if ( value.isEmpty() ==false )
                  {
                	  m_serializer.write_ByteArr(value.getBytes("UTF-8"));
                  }

                  //add a terminated zero
                  m_serializer.write_INT8U(0);
            } catch (UnsupportedEncodingException ex) {
                // This is reached only for an unsupported charset name. Unencodable id characters
                // are replaced with '?' instead.
                throw new XML2BIN_execption("DSV: "+ex.getMessage() + "in file: " + docName);
            }

        }

        // Resolved after the last text, so the size covers the language string and all entries.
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
