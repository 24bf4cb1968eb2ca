/*
 * Turns a parsed parameter-mapping document into a byte block: identification value 16, a 32-bit
 * size placeholder, one record per mapping, and then the placeholder resolved after the last
 * record. Each record is the mapping id and its optional replacement text reference, each as ASCII
 * bytes ended by a zero byte, followed by one more zero byte. While the records are written, each
 * mapping's id and replacement reference are also added to a ParameterList created for the call.
 * Settings come from the constructors and are reported by getConvParam.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.parameter.mapping.DSVParameterMapping;
import com.dravera.ssp.xmlmodel.dsv.parameter.mapping.ObjectFactory;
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
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0",
                minorVersion = "1",
                revisionNr = "$Revision: 102394 $",
                revisionAuthor = "$Author: bjones $",
                revisionDate = "$Date: 2015-01-07 08:36:05 +0100 (Mi, 07 Jan 2015) $",
                revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_PARAMETER_MAPPING.java $")
@SupportedVersionInfo(majorSupVersion = "0",
                      lowerVersionBoundary = "1",
                      upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.parameter.mapping.v1")
public class XML2BIN_DSV_PARAMETER_MAPPING extends XML2BIN_ConverterBase
{
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsstCode;
    /**
     * Passed with propertiesFile and tidKeys to SspIdEntry.load in both constructors.
     */
    private HashMap propertyTable = new HashMap();
    private final String propertiesFile = "dsv.properties";
    private final String[] tidKeys = { "DSV_TID_SSPDOCUMENT_PARAMETER_MAPPING" };

    /**
     * Constructor of the class XML2BIN_DSV_PARAMETER_MAPPING.
     */
    public XML2BIN_DSV_PARAMETER_MAPPING(final int endianness, final int alignment, final int channel, final String fsst)
    {
        super(ObjectFactory.class.getPackage());
        // The stored settings are endianness 0, alignment 1, channel 1 and fsst code "st".
        // Alignment and endianness reach the serializer; getConvParam reports all four.
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";                          //$NON-NLS-1$    
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }   // constructor

    /**
     * Constructor of the class XML2BIN_DSV_PARAMETER_MAPPING.
     */
    public XML2BIN_DSV_PARAMETER_MAPPING(final int endianness, final int alignment, final int channel, final String fsst, final boolean _compiletimeChecks)
    {
        // Stores the same settings and forwards the compile-time check flag to the base class.
        super(_compiletimeChecks, ObjectFactory.class.getPackage());
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";                          //$NON-NLS-1$    
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }   // constructor

    @Override
    public byte[] convertFile(final String uri)
    {
        return super.convertFile(uri);
    }   //convertFile(String uri)

    @Override
    protected void generateBinSpecificContent(final Object doc)
    {
        // Casts to SSPDocumentType; a different document type ends in a ClassCastException.
        generateBinSpecificContent((SSPDocumentType) doc);
    }   //generateBinSpecificContent(Object doc)

    protected void generateBinSpecificContent(final SSPDocumentType doc)
    {
        // A new list for every call to this method.
        final ParameterList parameterList = new ParameterList();
        DSVParameterMapping.ParameterMapping currentElement;
        label obi_size;

        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);

        obi_size = new label(m_serializer);
        // Identification 16 is followed by the size placeholder, which is resolved only once the
        // loop has finished.
        m_serializer.write_INT8U(16);                           // gbd identification
        m_serializer.set_INT32ULabel(obi_size);         // obi size

        // Any payload other than DSVParameterMapping fails this cast with a ClassCastException.
        final DSVParameterMapping spSeg = (DSVParameterMapping) doc.getDocumentContent().getDocumentContentAny().getAny();
        final List oneSpComponenten = spSeg.getParameterMapping();

        // An empty mapping list is accepted and yields only the header.
        for (int i = 0, len = oneSpComponenten.size(); i < len; i++)
        {
            // The list is raw, so an element of another type fails here with a ClassCastException.
            currentElement = (DSVParameterMapping.ParameterMapping) oneSpComponenten.get(i);
            
            // Runs before this entry's bytes and outside the try, so an exception from here
            // propagates unwrapped. An entry without replacement text has the empty one, as
            // written below.
            parameterList.add(currentElement.getId(), null == currentElement.getReplacementText() ? "" : currentElement.getReplacementText().getIdref());

            try
            {
                // The id is required; a missing id leads to a NullPointerException, which the
                // catch does not wrap.
                m_serializer.write_ByteArr(currentElement.getId().getBytes("ASCII")); //$NON-NLS-1$
                m_serializer.write_INT8U(0L);
                // A missing replacement writes nothing and leaves only its terminator. Example: id
                // "P1" alone gives 'P','1',0,0,0, and with replacement "R2" it gives
                // 'P','1',0,'R','2',0,0.
                if (currentElement.getReplacementText() != null)
                {
                    m_serializer.write_ByteArr(currentElement.getReplacementText().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                }
                m_serializer.write_INT8U(0L);
                // Closes the record after the two zero-terminated strings.
                m_serializer.write_INT8U(0L);
            }
            catch (final UnsupportedEncodingException whatever)
            {
                // Rethrown as XML2BIN_execption with the prefix "DSV: " and the original message.
                throw new XML2BIN_execption("DSV: " + whatever.getMessage()); //$NON-NLS-1$
            }
        }   // for-loop

        // Reached only when every record was written without an exception.
        obi_size.resolveLabelAsSize();          // resolve obi size
    }   //generateBinSpecificContent(SSPDocumentType doc)

    @Override
    protected String getConvParam()
    {
        // Produces "endianes=0;alignment=1;channel=1;fsst=st;" from the stored settings.
        final StringBuffer resultStr = new StringBuffer();

        resultStr.append("endianes=");          //$NON-NLS-1$    
        resultStr.append(this.endianness);
        resultStr.append(';');

        resultStr.append("alignment=");     //$NON-NLS-1$    
        resultStr.append(this.alignment);
        resultStr.append(';');

        resultStr.append("channel=");               //$NON-NLS-1$    
        resultStr.append(this.channel);
        resultStr.append(';');

        resultStr.append("fsst=");          //$NON-NLS-1$    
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
}   // class XML2BIN_DSV_PARAMETER_MAPPING
