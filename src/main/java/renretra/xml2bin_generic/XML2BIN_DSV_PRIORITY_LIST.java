/*
 * Turns a parsed priority-list document into a byte block: identification value 6, a 32-bit size
 * placeholder, one record per priority, and then the placeholder resolved after the last record.
 * Each record holds the priority id and its text reference id as zero-terminated ASCII strings,
 * then the priority code written as an unsigned 8-bit value and a closing zero byte. Unlike the
 * other converters in this package, this one rejects an empty priority list with an
 * XML2BIN_execption.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.priority.list.DSVPrioList;
import com.dravera.ssp.xmlmodel.dsv.priority.list.ObjectFactory;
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
                revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_PRIORITY_LIST.java $")
@SupportedVersionInfo(majorSupVersion = "0",lowerVersionBoundary = "1",upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.priority.list.v1")
public class XML2BIN_DSV_PRIORITY_LIST extends XML2BIN_ConverterBase 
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
    private final String[] tidKeys = {"DSV_TID_SSPDOCUMENT_PRIORITY_LIST"};

//Constructors    
    /**
     * Constructor of the class XML2BIN_DSV_PRIORITY_LIST.
     */
    public XML2BIN_DSV_PRIORITY_LIST(int endianness, int alignment,
                                     int channel, String fsst) 
    {
        super(ObjectFactory.class.getPackage());
        // The stored settings are endianness 0, alignment 1, channel 1 and fsst code "st", read by
        // generateBinSpecificContent and getConvParam.
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }   // constructor
    
    /**
     * Constructor of the class XML2BIN_DSV_PRIORITY_LIST.
     */
    public XML2BIN_DSV_PRIORITY_LIST(int endianness, int alignment,
                                     int channel, String fsst, 
                                     boolean _compiletimeChecks) 
    {
        // Stores the same settings and forwards the compile-time check flag to the base class.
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
        // Casts to SSPDocumentType; any other document type ends in a ClassCastException.
        generateBinSpecificContent((SSPDocumentType) doc);
    }   //generateBinSpecificContent(Object doc)

    protected void generateBinSpecificContent(SSPDocumentType doc) 
    {
        DSVPrioList.Prio prioEntry;
        label obi_size;

        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);

        obi_size = new label(m_serializer);
        // Identification 6; the size placeholder after it is resolved only once all records are
        // written.
        m_serializer.write_INT8U(6);                           // gbd identification
        m_serializer.set_INT32ULabel(obi_size);         // obi size

        // Any payload other than DSVPrioList fails this cast with a ClassCastException.
        DSVPrioList spSeg  = (DSVPrioList) doc.getDocumentContent().getDocumentContentAny().getAny();
        List oneSpComponenten = spSeg.getPrio();
        // Read once and used for both the emptiness check and the loop bound.
        int len = oneSpComponenten.size();
        
        // The header has already been written when this throws, and the size placeholder is never
        // resolved.
        if (len < 1)
        {
          throw new XML2BIN_execption("DSV: No priorities defined");
        }

        for (int i = 0; i < len; i++) 
        {
            try   
            {
                prioEntry = (DSVPrioList.Prio) oneSpComponenten.get(i);
                // Id, text reference and its id are all required; a missing one leads to a
                // NullPointerException, which the catch does not wrap.
                m_serializer.write_ByteArr(prioEntry.getId().getBytes("ASCII"));
                m_serializer.write_INT8U(0L);
                m_serializer.write_ByteArr(prioEntry.getTextRef().getIdref().getBytes("ASCII"));
                m_serializer.write_INT8U(0L);

                // Example: id "P1", text reference "T1" and code 3 give 'P','1',0,'T','1',0,3,0.
                m_serializer.write_INT8U(prioEntry.getCode());
                m_serializer.write_INT8U(0L);
            }
            catch (UnsupportedEncodingException whatever) 
            {
                // Rethrown as XML2BIN_execption with the prefix "DSV: " and the original message.
                throw new XML2BIN_execption("DSV: " + whatever.getMessage());
            }
        }   // for-loop

        // Reached only when every priority was written without an exception.
        obi_size.resolveLabelAsSize();          // resolve obi size
    }   //generateBinSpecificContent(SSPDocumentType doc)

    @Override
    protected String getConvParam() 
    {
        // Produces "endianes=0;alignment=1;channel=1;fsst=st;" from the stored settings, each pair
        // ended by ';'.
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
        // Returns this converter as its XML2Binary.
        return this;
    }   //getConverter()
}   //XML2BIN_DSV_PRIORITY_LIST
