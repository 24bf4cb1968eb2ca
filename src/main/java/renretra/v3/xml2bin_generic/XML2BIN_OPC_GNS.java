/*
 * Converts a GNS configuration document into a binary: a 32-bit size label, an SSP id and a class
 * attribute, then INI-like Cp1252 text sections [OPCConfiguration], [GlobalNSEntityIds],
 * [SharedNamespace], [Namespace] and [Options]. Each Length line is first written as a fixed-width
 * placeholder. After the section's data is written, the serializer seeks back to overwrite it and
 * then returns to the end. Namespace trees are written one member per line by the mutually
 * recursive writeMembers, writeStruct and writeArray, indented one space per depth. The fields
 * inTaskSection and taskDepth carry task-section state between those recursive calls.
 */
package renretra.v3.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v3.opc.gns.GNSConfig;
import com.dravera.ssp.xmlmodel.v3.opc.gns.GlobalNS;
import com.dravera.ssp.xmlmodel.v3.opc.gns.Namespace;
import com.dravera.ssp.xmlmodel.v3.opc.gns.NamespaceArray;
import com.dravera.ssp.xmlmodel.v3.opc.gns.NamespaceStruct;
import com.dravera.ssp.xmlmodel.v3.opc.gns.NamespaceVariable;
import com.dravera.ssp.xmlmodel.v3.opc.gns.ObjectFactory;
import com.dravera.ssp.xmlmodel.v3.opc.gns.Options;
import com.dravera.ssp.xmlmodel.v3.opc.gns.SharedElementRef;
import com.dravera.ssp.xmlmodel.v3.opc.gns.SharedNamespace;
import com.dravera.ssp.xmlmodel.v3.opc.gns.StructMember;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * @brief The main conversion class
 */
@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT )
@OwnVersionInfo(majorVersion = "3", minorVersion = "0", 
        revisionNr = "$Revision: 132356 $", 
        revisionAuthor = "$Author: jdoe $",
        revisionDate = "$Date: 2018-08-09 15:11:32 +0200 (Do, 09 Aug 2018) $",
        revisionUrl = "$HeadURL: https://svn.example/ssp/src/branches/feature/R19_0d_39_gnsopt/platform/compiler/src/renretra/renretra/v3/xml2bin_generic/XML2BIN_OPC_GNS.java $")
@SupportedVersionInfo(majorSupVersion = "3", lowerVersionBoundary = "0", upperVersionBoundary = "0")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::opc.gns.v1")
public class XML2BIN_OPC_GNS extends XML2BIN_ConverterBase {
    
    private final int endianess;
    private final int alignment;
    /**
     * channel and fsst are only reported through getConvParam; alignment and endianess are also
     * applied to the serializer.
     */
    private final int channel;
    private final String fsst;
    /**
     * Raw map from table id to SspIdEntry, filled by SspIdEntry.load in each constructor for the
     * ids in tableIds; generateBinSpecificContent reads the one GNS entry.
     */
    private HashMap converterTables = new HashMap();
    private final String propertiesFileName = "opc.properties";
    private final String[] tableIds = { "OPC_TID_SSPDOCUMENT_GNS" };
    /**
     * Shared by all writeMembers recursion levels and reset at the start of each namespace
     * section, so a task section never carries over from the shared namespace into the namespace.
     */
    private boolean inTaskSection;
    private int taskDepth;
    
    public XML2BIN_OPC_GNS(int endianess, int alignment, int channel, String fsst) {
        super (ObjectFactory.class.getPackage());
        this.endianess = endianess;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
        SspIdEntry.load(propertiesFileName, converterTables, tableIds);
    }

    /**
     * Same as the other constructor, except that shallStore is passed on to the base class.
     */
    public XML2BIN_OPC_GNS(int endianess, int alignment, int channel, String fsst, boolean shallStore) {
        super(shallStore, ObjectFactory.class.getPackage());
        this.endianess = endianess;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
        SspIdEntry.load(propertiesFileName, converterTables, tableIds);
    }
    
    @Override
    public byte[] convertFile (String docName)
    {
         return super.convertFile (docName);
    }
    
    /**
     * Writes the header, then the whole config text, then back-patches the config Length line and
     * resolves the size label.
     */
    protected void generateBinSpecificContent(SSPDocumentType arg_document) {
        
        // set serializer properties
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianess);
        
        // typecast document to specific type
        final GNSConfig config = (GNSConfig) arg_document.getDocumentContent().getDocumentContentAny().getAny();
        
        // Reserves a 32-bit field at the top whose value is only known after all data is written.
        label length = new label (m_serializer);
        m_serializer.set_INT32ULabel(length);
        
        // write ID and content version of variant data type
        m_serializer.write_SSP_ID(((SspIdEntry)converterTables.get("OPC_TID_SSPDOCUMENT_GNS")).getId());
        m_serializer.write_INT32U(((SspIdEntry)converterTables.get("OPC_TID_SSPDOCUMENT_GNS")).getClassAttribute());
        
        // adjust data start 
        m_serializer.adjustIndex(alignment);
            
        final int start = m_serializer.getIndex();              // save start position of data
        final int lenPosition = writeConfig(config);    // write the config
        final int end  = m_serializer.getIndex();               // save end position of data
        
        // update length field
        m_serializer.setIndex(lenPosition);
        writeString("Length=" + String.format("0x%08X", (end - start)) + "\r\n");

        // Seeks back to the end so anything written next lands after the data rather than over the
        // Length line.
        m_serializer.setIndex(end);
            
        // length field at top of data set => length of converted data will be known when ready
        length.resolveLabelAsSize();
    }
    
    
    /**
     * @brief Write a config to binary
     * @param config The config to write
     *
     * @return Returns the serializer index of the length field
     */
    private int writeConfig(GNSConfig config)
    {
        writeString("[OPCConfiguration]\r\n");
        
        // Index of the placeholder, returned so the caller can patch it once the total size is
        // known.
        int lengthIndex = m_serializer.getIndex();
        writeString("Length=0x00000000\r\n");
        
        // Sections are written in this fixed order, and the config length covers all of them.
        writeGlobalNameservice(config.getGlobalNameservice());
        writeSharedNamespace(config.getSharedNamespace());
        writeNamespace(config.getNamespace());
        writeOptions(config.getOptions());
        
        return lengthIndex;
    }
    
    
    /**
     * @brief Write a GlobalNS to binary
     * @param gns The config to write
     */
    private void writeGlobalNameservice(GlobalNS gns)
    {
        writeString("[GlobalNSEntityIds]\r\n");
        List entities = gns.getEntityInfo();
        // The count is hex, e.g. three entities give "Entries=0x00000003". Each entity's keys are
        // then prefixed with its zero-based index, e.g. "0_NamespaceRef=".
        writeString("Entries=" + String.format("0x%08X", entities.size()) + "\r\n");
        int idx = 0;
        Iterator it = entities.iterator();
        
        while (it.hasNext())
        {
            GlobalNS.EntityInfo entity = (GlobalNS.EntityInfo)it.next();
            
            writeString(idx + "_NamespaceRef=" + entity.getNamespaceRef().getValue() + "\r\n");
            // MD5 byte arrays are written as uppercase hex text via toHex.
            writeString(idx + "_LNSConfigIDMD5=" + toHex(entity.getLNSConfigID().getValue()) + "\r\n");
            writeString(idx + "_LNSAddressName=" + entity.getLNSAddress().getSSPIDName().getValue() + "\r\n");
            writeString(idx + "_LNSAddressAlgorithm=" + entity.getLNSAddress().getSSPIDAlgorithm().getValue() + "\r\n");
            writeString(idx + "_LNSAddressMD5=" + toHex(entity.getLNSAddress().getSSPIDMD5().getValue()) + "\r\n");
            
            idx++;
        }
    }

    
    /**
     * @brief Write a SharedNamespace to binary
     * @param namespace The config to write
     */
    private void writeSharedNamespace(SharedNamespace namespace)
    {
        writeString("[SharedNamespace]\r\n");
        
        // Unlike the config length, this length counts only from just after "Root=" to the end of
        // the member lines. For example, a single member line "A'T:2\r\n" gives 0x00000007.
        int lengthIndex = m_serializer.getIndex();
        writeString("Length=0x00000000\r\n");
        writeString("Root=");
        
        int rootIndex = m_serializer.getIndex();
        inTaskSection = false;
        taskDepth = 0;
        // Root members start at level 0 and so are written without indentation.
        writeMembers(namespace.getMember(), 0);
        int end = m_serializer.getIndex();
        
        // update length field
        m_serializer.setIndex(lengthIndex);
        writeString("Length=" + String.format("0x%08X", end - rootIndex) + "\r\n");
        m_serializer.setIndex(end);
    }
    
    
    /**
     * @brief Write a Namespace to binary
     * @param namespace The config to write
     */
    private void writeNamespace(Namespace namespace)
    {
        // Same layout and length rule as writeSharedNamespace, with a different section header.
        writeString("[Namespace]\r\n");
        
        int lengthIndex = m_serializer.getIndex();
        writeString("Length=0x00000000\r\n");
        writeString("Root=");
        
        int rootIndex = m_serializer.getIndex();
        inTaskSection = false;
        taskDepth = 0;
        writeMembers(namespace.getMember(), 0);
        int end = m_serializer.getIndex();
        
        // update length field
        m_serializer.setIndex(lengthIndex);
        writeString("Length=" + String.format("0x%08X", end - rootIndex) + "\r\n");
        m_serializer.setIndex(end);
    }
    
    
    /**
     * @brief Write StruktMember::List to binary
     * @param members The list to write
     * @param level The indentation depth
     */
    private void writeMembers (List members, int level)
    {
        // Writes each member as indent, name, optional attributes and then its content. Struct and
        // array content recurse one level deeper.
        ListIterator it = members.listIterator();
        
        while (it.hasNext())
        {
            StructMember member = (StructMember)it.next();
            writeIndent(level);
            
            // direct children of a "Task:" member lose their first three characters
            String name = member.getName().getValue();

            // A name starting with "TASK:" in any case opens a task section at this level. The
            // Task member's own name is written unchanged.
            if (name.toUpperCase().startsWith("TASK:"))
            {
                inTaskSection = true;
                taskDepth = level;
            }
            else if (inTaskSection && level == taskDepth + 1)
            {
                // Only direct children lose three characters. For example, under a "Task:Main"
                // member at level 1, a child "T1_Foo" at level 2 becomes "_Foo", while
                // grandchildren keep their names. Such child names must have at least three
                // characters, or substring throws.
                name = name.substring(3);
            }
            
            writeString(name);
            
            // The first attribute is introduced by an apostrophe and later ones by a semicolon.
            // For example, NB plus RO gives "Name'NB;RO", and a variable then appends ";T:2".
            String appendix = "\'";
            
            // write optional attributes
            if (member.getNotBrowsable() != null)
            {
                writeString(appendix + "NB");
                appendix = ";";
            }
            if (member.getResource() != null)
            {
                // Resource values other than FS and ST write nothing and leave the appendix
                // unchanged.
                switch (member.getResource().getValue())
                {
                    case FS:
                        writeString(appendix + "FS");
                        appendix = ";";
                        break;
                    case ST:
                        writeString(appendix + "ST");
                        appendix = ";";
                        break;
                    default:
                        break;
                }
            }
            // READ_ONLY is written as RO and CONTROL_IF_ST as RW. Other write modes add nothing.
            if (member.getWriteMode() != null)
            {
                switch (member.getWriteMode().getValue())
                {
                    case READ_ONLY:
                        writeString(appendix + "RO");
                        appendix = ";";
                        break;
                    case CONTROL_IF_ST:
                        writeString(appendix + "RW");
                        appendix = ";";
                        break;
                    default:
                        break;
                }
            }
            if (member.getLNSAccessString() != null)
            {
                writeString(appendix + "L:" + member.getLNSAccessString().getValue());
                appendix = ";";
            }
            
            // write content/reference
            if (member.getStruct() != null)
            {
                // For structs and arrays the member's line ends after its attributes, and the
                // children follow on their own lines one level deeper.
                writeString("\r\n");
                writeStruct(member.getStruct(), level + 1);
            }
            else if (member.getArray() != null)
            {
                writeString("\r\n");
                writeArray(member.getArray(), level + 1);
            }
            else if (member.getVariable() != null)
            {
                // Variables and shared references finish the member's own line, using the current
                // appendix as separator.
                writeVariable(member.getVariable(), appendix);
            }
            else if (member.getShared() != null)
            {
                writeSharedRef(member.getShared(), appendix);
            }
            else
            {
                // The exception is unchecked, since no throws clause is declared, so it aborts the
                // whole conversion.
                throw new XML2BIN_execption("GNS: none is set of Struct, Array, Variable, Shared");
            }
            
            // The task section ends once the Task member with its children, or any member no
            // deeper than it, has been written. A later "TASK:" member starts it again.
            if (inTaskSection && level <= taskDepth)
            {
                inTaskSection = false;
            }
            
            // Removes each written member from the model's list, so the config's member lists are
            // empty after conversion.
            it.remove();
        }
    }
    

    /**
     * @brief Write an NameSpaceStruct to binary
     * @param struct The struct to write
     * @param level The indentation depth
     */
    private void writeStruct (NamespaceStruct struct, final int level)
    {
        // Indentation comes from the level the caller already raised by one.
        writeMembers(struct.getMember(), level);
    }

    
    /**
     * @brief Write an NameSpaceArray to binary
     * @param array The array to write
     * @param level The indentation depth
     */
    private void writeArray (NamespaceArray array, final int level)
    {
        writeIndent(level);
        // For example, range 0 to 9 with maxBrowsable 10 gives "[0..9]10".
        writeString("[" + array.getRangeMin().getValue() + ".." + array.getRangeMax().getValue() + "]" + array.getMaxBrowsable().getValue());
        
        if (array.getStruct() != null)
        {
            writeString("\r\n");
            writeStruct(array.getStruct(), level + 1);
        }
        else if (array.getArray() != null)
        {
            writeString("\r\n");
            writeArray(array.getArray(), level + 1);
        }
        else if (array.getVariable() != null)
        {
            // Arrays carry no attributes, so a variable or shared element goes on the same line
            // after an apostrophe, e.g. "[0..9]10'T:2".
            writeVariable(array.getVariable(), "\'");
        }
        else if (array.getShared() != null)
        {
            writeSharedRef(array.getShared(), "\'");
        }
        else
        {
            throw new XML2BIN_execption("GNS: none is set of Struct, Array, Variable, Shared");
        }
    }
    

    /**
     * Appends the type code of the variable's IEC 61131 type as decimal text after "T:" and ends
     * the line.
     */
    private void writeVariable (NamespaceVariable variable, String appendix)
    {
        String iecType;
        
        // only IEC types with defined primitive types are supported
        switch (variable.getIEC61131Type().getValue())
        {
            case SINT: iecType = "0"; break;
            case INT: iecType = "1"; break;
            case DINT: iecType = "2"; break;
            case LINT: iecType = "3"; break;
            case USINT: iecType = "4"; break;
            case UINT: iecType = "5"; break;
            case UDINT: iecType = "6"; break;
            case ULINT: iecType = "7"; break;
            case REAL: iecType = "8"; break;
            case LREAL: iecType = "9"; break;
            case BOOL: iecType = "10"; break;
            case BYTE: iecType = "11"; break;
            case WORD: iecType = "12"; break;
            case DWORD: iecType = "13"; break;
            case LWORD: iecType = "14"; break;
            case STRING: iecType = "15"; break;
            case DATE: iecType = "17"; break;
            case TIME: iecType = "18"; break;
            case DATE_AND_TIME: iecType = "19"; break;
            case TIME_OF_DAY: iecType = "20"; break;
            case FIXED: iecType = "24"; break;
            case LFIXED: iecType = "25"; break;
            // Any type not listed above, for example one that has no code here, stops the
            // conversion with its XML value in the message.
            default: throw new XML2BIN_execption("GNS: IEC61131 type \"" + variable.getIEC61131Type().getValue().value() + "\" is not supported");
        }
        
        // For example, a DINT variable whose member has no attributes produces "'T:2\r\n".
        writeString(appendix + "T:" + iecType + "\r\n");
    }
    

    private void writeSharedRef (SharedElementRef ref, String appendix)
    {
        // Writes the referenced name after "R:", e.g. "'R:" followed by the name and a line end.
        writeString(appendix + "R:" + ref.getRefName().getValue() + "\r\n");
    }
    

    private void writeOptions (Options options)
    {
        writeString("[Options]\r\n");
        String par = "0";
        
        // EnableArrays is 1 only when Options, its EnableArrays element and a nonzero value are
        // all present. A missing Options element gives 0.
        if (options != null &&
            options.getEnableArrays() != null &&
            options.getEnableArrays().getValue() != 0)
        {
            par = "1";
        }
        
        writeString("EnableArrays=" + par + "\r\n");
    }
    
    // convert byte array to uppercase ASCII hex representation
    private String toHex (byte[] arr)
    {
        // Each byte becomes two uppercase digits. For a negative byte, Formatter adds 256, so -1
        // gives "FF", and {0x0A, -1} gives "0AFF".
        String hexString = "";
        for (int cnt = 0; cnt < arr.length; cnt++)
            hexString += String.format("%02X", arr[cnt]);
        
        return hexString;
    }
    
    
    // convert string to byte array using Windows-1252 (SINT => 0..0xFF) and write it
    private void writeString (String string)
    {
        // An empty string writes nothing.
        if (string.length() > 0)
        {
            try
            {
                // Cp1252 uses one byte per character, so the patched Length values equal the
                // character counts of the text written.
                byte[] bytes = string.getBytes("Cp1252");
                m_serializer.write_ByteArr(bytes);
            }
            catch (UnsupportedEncodingException exc)
            {
                throw new XML2BIN_execption("GNS: Cannot convert string to Cp1252");
            }
        }
    }
    
    
    // write indentation to buffer (one space per level)
    private void writeIndent (int level)
    {
        // A level of zero or less writes nothing.
        if (level > 0)
        {
            byte[] buf = new byte[level];
            for (int cnt = 0; cnt < level; cnt++)
            {
                buf[cnt] = (byte)' ';
            }
            m_serializer.write_ByteArr(buf);
        }
    }
    

    @Override
    protected void generateBinSpecificContent(Object obj) {
        // Generic entry point. An argument that is not an SSPDocumentType fails with a
        // ClassCastException here.
        generateBinSpecificContent ( (SSPDocumentType) obj);
    }

    @Override
    protected String getConvParam() {
        // For example, endianess 1, alignment 4, channel 0 and fsst "x" give
        // "endianes=1;alignment=4;channel=0;fsst=x;".
        return "endianes=" + endianess + ";" +
               "alignment=" + alignment + ";" +
               "channel=" + channel + ";" +
               "fsst=" + fsst + ";";
    }

    @Override
    protected XML2Binary getConverter() {
        return this;
    }
}
