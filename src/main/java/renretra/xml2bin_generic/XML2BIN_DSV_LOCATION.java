/*
 * Turns a parsed location document into a byte block. The block is the identification value 14, a
 * 32-bit size placeholder, one record per location entry, and then the placeholder resolved once
 * every record is written. Each record is the entry id and the equipment, device name, address and
 * location description references, each as ASCII bytes ended by a zero byte, plus one more zero
 * byte that closes the record. convertFile only delegates to XML2BIN_ConverterBase. The bytes come
 * from generateBinSpecificContent, which writes through the inherited m_serializer using the
 * settings the constructors store.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.location.DSVLocation;
import com.dravera.ssp.xmlmodel.dsv.location.ObjectFactory;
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

/**
 * Converting xml file to binary.
 */
@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0",
                minorVersion = "1",
                revisionNr = "$Revision: 102306 $",
                revisionAuthor = "$Author: asmith $",
                revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $",
                revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_LOCATION.java $")
@SupportedVersionInfo(majorSupVersion = "0",lowerVersionBoundary = "1",upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.location.v1")
public class XML2BIN_DSV_LOCATION extends XML2BIN_ConverterBase 
{

//Members
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsstCode;
    /**
     * Passed with propertiesFile and tidKeys to SspIdEntry.load in both constructors.
     */
    private HashMap propertyTable = new HashMap();
    private final String propertiesFile = "dsv.properties";
    private final String[] tidKeys = {"DSV_TID_SSPDOCUMENT_LOCATION"};

//Constructors    
    /**
     * Constructor of the class XML2BIN_DSV_LOCATION.
     */
    public XML2BIN_DSV_LOCATION(int endianness, int alignment,
                                int channel, String fsst) 
    {
        super(ObjectFactory.class.getPackage());
        // The stored settings are endianness 0, alignment 1, channel 1 and fsst code "st".
        // generateBinSpecificContent applies the first two to the serializer, and getConvParam
        // reports all four.
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }
    
    /**
     * Constructor of the class XML2BIN_DSV_LOCATION.
     */
    public XML2BIN_DSV_LOCATION(int endianness, int alignment,
                                int channel, String fsst, 
                                boolean _compiletimeChecks) 
    {
        // Stores the same settings as the four-argument constructor and also forwards the
        // compile-time check flag to the base class.
        super(_compiletimeChecks, ObjectFactory.class.getPackage());
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }   // constructor

//Methods    
    @Override
    public byte[] convertFile(String uri) 
    {
        return super.convertFile(uri);
    }   //convertFile(String uri)

    @Override
    protected void generateBinSpecificContent(Object doc) 
    {
        // Hands over to the typed overload below; a document that is not an SSPDocumentType ends
        // in a ClassCastException.
        generateBinSpecificContent((SSPDocumentType) doc);
    }   //generateBinSpecificContent(Object doc)

    protected void generateBinSpecificContent(SSPDocumentType doc) 
    {
        DSVLocation.Location current_element;
        label obi_size;

        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);

        // The size placeholder is reserved right after the identification byte and resolved only
        // at the end, so every record has to be written between this point and that resolve call.
        obi_size = new label(m_serializer);
        m_serializer.write_INT8U(14);                           // gbd identification
        m_serializer.set_INT32ULabel(obi_size);         // obi size

        // The content is cast to DSVLocation; any other payload type ends in a ClassCastException
        // here.
        DSVLocation spSeg  = (DSVLocation) doc.getDocumentContent().getDocumentContentAny().getAny();
        List oneSpComponenten = spSeg.getLocation();
        
        // An empty location list is accepted and yields only the header.
        for (int i = 0, len = oneSpComponenten.size(); i < len; i++) 
        {
            try   
            {
                current_element = (DSVLocation.Location) oneSpComponenten.get(i);
                // The id is required: a missing id throws a NullPointerException, which the catch
                // below does not wrap. String.getBytes turns characters outside ASCII into '?'.
                m_serializer.write_ByteArr(current_element.getId().getBytes("ASCII"));
                m_serializer.write_INT8U(0L);
                // An absent reference writes nothing and leaves only its zero terminator, so it
                // reads as an empty string. Example: id "L1" with only equipment "E7" gives
                // 'L','1',0,'E','7',0,0,0,0,0, which is the terminated id, the terminated
                // equipment, three empty references and the closing zero.
                if (current_element.getEquipmentId() != null)
                {
                    m_serializer.write_ByteArr(current_element.getEquipmentId().getIdref().getBytes("ASCII"));
                }
                m_serializer.write_INT8U(0L);
                if (current_element.getDeviceName() != null)
                {
                    m_serializer.write_ByteArr(current_element.getDeviceName().getIdref().getBytes("ASCII"));
                }
                m_serializer.write_INT8U(0L);
                if (current_element.getAddress() != null)
                {
                    m_serializer.write_ByteArr(current_element.getAddress().getIdref().getBytes("ASCII"));
                }
                m_serializer.write_INT8U(0L);
                if (current_element.getLocationDescription() != null)
                {
                    m_serializer.write_ByteArr(current_element.getLocationDescription().getIdref().getBytes("ASCII"));
                }
                m_serializer.write_INT8U(0L);

                // Closes the record after the five zero-terminated strings.
                m_serializer.write_INT8U(0L);
            }
            catch (UnsupportedEncodingException whatever) 
            {
                // Rethrown as XML2BIN_execption with the prefix "DSV: " and the original message.
                throw new XML2BIN_execption("DSV: " + whatever.getMessage());
            }
        }   // for-loop

        // Reached only when all records were written; an exception inside the loop leaves the
        // placeholder unresolved.
        obi_size.resolveLabelAsSize();          // resolve obi size
    }   //generateBinSpecificContent(SSPDocumentType doc)

    @Override
    protected String getConvParam() 
    {
        // Each setting becomes key=value followed by ';'. With the stored values the result is
        // "endianes=0;alignment=1;channel=1;fsst=st;".
        StringBuffer resultStr = new StringBuffer();
        
        resultStr.append("endianes=");
        resultStr.append(this.endianness);
        resultStr.append(';');
        
        resultStr.append("alignment=");
        resultStr.append(this.alignment);
        resultStr.append(';');

        resultStr.append("channel=");
        resultStr.append(this.channel);
        resultStr.append(';');

        resultStr.append("fsst=");
        resultStr.append(this.fsstCode);
        resultStr.append(';');

        return resultStr.toString();
    }   //getConvParam()

    @Override
    protected XML2Binary getConverter() 
    {
        // The converter itself serves as the XML2Binary instance.
        return this;
    }   //getConverter()
}   //XML2BIN_DSV_LOCATION
