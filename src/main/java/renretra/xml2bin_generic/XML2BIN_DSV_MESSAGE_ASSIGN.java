/*
 * Turns a parsed message-assignment document into a byte block: identification value 8, a 32-bit
 * size placeholder, one record per message, and then the placeholder resolved after the last
 * record. Each record starts with the raw SSPIDMD5 value bytes. Six ASCII strings follow, each
 * ended by a zero byte: the text reference, priority, scope, action pack, location reference and
 * location template. One more zero byte closes the record. The settings written into the
 * serializer and reported by getConvParam are those stored by the constructors.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.message.assign.DSVMessageAssign;
import com.dravera.ssp.xmlmodel.dsv.message.assign.ObjectFactory;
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
                revisionNr = "$Revision: 102306 $",
                revisionAuthor = "$Author: asmith $",
                revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $",
                revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_MESSAGE_ASSIGN.java $")
@SupportedVersionInfo(majorSupVersion = "0",
                      lowerVersionBoundary = "1",
                      upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.message.assign.v1")
public class XML2BIN_DSV_MESSAGE_ASSIGN extends XML2BIN_ConverterBase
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
    private final String[] tidKeys = { "DSV_TID_SSPDOCUMENT_MESSAGE_ASSIGN" };

    public XML2BIN_DSV_MESSAGE_ASSIGN(final int endianness, final int alignment, final int channel, final String fsst)
    {
        super(ObjectFactory.class.getPackage());
        // The stored settings are endianness 0, alignment 1, channel 1 and fsst code "st", used by
        // generateBinSpecificContent and getConvParam.
        this.endianness = 0;
        this.alignment = 1;
        this.channel = 1;
        this.fsstCode = "st";                          //$NON-NLS-1$    
        SspIdEntry.load(this.propertiesFile, this.propertyTable, this.tidKeys);
    }   // constructor

    public XML2BIN_DSV_MESSAGE_ASSIGN(final int endianness, final int alignment, final int channel, final String fsst, final boolean _compiletimeChecks)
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
        // Casts to SSPDocumentType, so any other document type ends in a ClassCastException.
        generateBinSpecificContent((SSPDocumentType) doc);
    }   //generateBinSpecificContent(Object doc)

    protected void generateBinSpecificContent(final SSPDocumentType doc)
    {
        DSVMessageAssign.Message messageEntry;
        label obi_size;

        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);

        obi_size = new label(m_serializer);
        // Identification 8 marks this block; the location, parameter-mapping and priority-list
        // converters in this package write 14, 16 and 6.
        m_serializer.write_INT8U(8);        // gbd identification
        // Reserved here and resolved only after the loop, so all records must be written in
        // between.
        m_serializer.set_INT32ULabel(obi_size);         // obi size

        // Any payload other than DSVMessageAssign fails this cast with a ClassCastException.
        final DSVMessageAssign spSeg = (DSVMessageAssign) doc.getDocumentContent().getDocumentContentAny().getAny();
        final List oneSpComponenten = spSeg.getMessage();

        for (int i = 0, len = oneSpComponenten.size(); i < len; i++)
        {
            try
            {
                messageEntry = (DSVMessageAssign.Message) oneSpComponenten.get(i);
                // No zero byte follows the MD5 value, so the text reference bytes come directly
                // after it.
                m_serializer.write_ByteArr(messageEntry.getSSPIDMD5().getValue());
                // MetaData, its text reference and that reference's id are used without null
                // checks. If any of them is missing, the conversion stops with a
                // NullPointerException, which the catch does not wrap.
                m_serializer.write_ByteArr(messageEntry.getMetaData().getTextRef().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                final DSVMessageAssign.Message.MetaData metaData = messageEntry.getMetaData();
                // Terminates the text reference. Each optional field below writes nothing when
                // absent and leaves only its own zero terminator.
                m_serializer.write_INT8U(0L);
                if (metaData.getPrioRef() != null)
                {
                    m_serializer.write_ByteArr(metaData.getPrioRef().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                }
                m_serializer.write_INT8U(0L);
                if (metaData.getScopeRef() != null)
                {
                    m_serializer.write_ByteArr(metaData.getScopeRef().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                }

                m_serializer.write_INT8U(0L);
                if (metaData.getActionPackRef() != null)
                {
                    m_serializer.write_ByteArr(metaData.getActionPackRef().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                }
                m_serializer.write_INT8U(0L);
                // The whole location element is optional: without it, both the location reference
                // and the template come out empty. The && stops before getLocationRef() is called
                // on a missing location.
                if ((metaData.getLocation() != null) && (metaData.getLocation().getLocationRef() != null))
                {
                  m_serializer.write_ByteArr(metaData.getLocation().getLocationRef().getIdref().getBytes("ASCII")); //$NON-NLS-1$
                }                
                m_serializer.write_INT8U(0L);
                if ((metaData.getLocation() != null) && (metaData.getLocation().getLocationTemplate() != null))
                {
                  // Unlike the other fields, the template is a plain string written as is, not the
                  // id of a reference.
                  m_serializer.write_ByteArr(metaData.getLocation().getLocationTemplate().getBytes("ASCII")); //$NON-NLS-1$
                }                
                // Terminates the template, and the next write closes the record. Example: metadata
                // with only text reference "T1" gives the MD5 bytes, then 'T','1' and seven zero
                // bytes.
                m_serializer.write_INT8U(0L);
                m_serializer.write_INT8U(0L);
            }
            catch (final UnsupportedEncodingException whatever)
            {
                // Rethrown as XML2BIN_execption with the prefix "DSV: " and the original message.
                throw new XML2BIN_execption("DSV: " + whatever.getMessage()); //$NON-NLS-1$
            }
        }   // for-loop

        // Not reached if any record throws, so a failed conversion leaves the placeholder
        // unresolved.
        obi_size.resolveLabelAsSize();          // resolve obi size
    }   //generateBinSpecificContent(SSPDocumentType doc)

    @Override
    protected String getConvParam()
    {
        // Produces "endianes=0;alignment=1;channel=1;fsst=st;" from the stored settings, each pair
        // ended by ';'.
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
        // The converter returns itself as its XML2Binary.
        return this;
    }   //getConverter()
}   // class XML2BIN_DSV_MESSAGE_ASSIGN
