/*
 * Converts a GNS name-service configuration into a binary block whose body is Cp1252 text laid out
 * as bracketed sections of key=value lines. generateBinSpecificContent writes a header ID and
 * class attribute taken from tidMap, then writeConfiguration emits the head, global NS, shared
 * namespace, namespace and options sections in that order. Namespace trees are written by
 * writeMembers, writeStruct and writeArray calling each other recursively, with one indent space
 * per nesting level. Section lengths are backpatched: a zero "Length=" placeholder is written
 * first and later overwritten in place with text of the same size. The recursion shares the
 * inTask/taskLevel fields, and each written member is removed from the model's list.
 */
package renretra.v2.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;
import com.dravera.ssp.xmlmodel.v2.opc.gns.GNSConfig;
import com.dravera.ssp.xmlmodel.v2.opc.gns.GlobalNS;
import com.dravera.ssp.xmlmodel.v2.opc.gns.Namespace;
import com.dravera.ssp.xmlmodel.v2.opc.gns.NamespaceArray;
import com.dravera.ssp.xmlmodel.v2.opc.gns.NamespaceStruct;
import com.dravera.ssp.xmlmodel.v2.opc.gns.NamespaceVariable;
import com.dravera.ssp.xmlmodel.v2.opc.gns.ObjectFactory;
import com.dravera.ssp.xmlmodel.v2.opc.gns.Options;
import com.dravera.ssp.xmlmodel.v2.opc.gns.SharedElementRef;
import com.dravera.ssp.xmlmodel.v2.opc.gns.SharedNamespace;
import com.dravera.ssp.xmlmodel.v2.opc.gns.StructMember;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "2", minorVersion = "0", revisionNr = "$Revision: 132356 $", revisionAuthor = "$Author: jdoe $", revisionDate = "$Date: 2018-08-09 15:11:32 +0200 (Do, 09 Aug 2018) $", revisionUrl = "$HeadURL: https://svn.example/ssp/src/branches/feature/R19_0d_39_gnsopt/platform/compiler/src/renretra/renretra/v1/xml2bin_generic/XML2BIN_OPC_GNS.java $")
@SupportedVersionInfo(majorSupVersion = "2", lowerVersionBoundary = "0", upperVersionBoundary = "0")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::opc.gns.v1")
public class XML2BIN_OPC_GNS extends XML2BIN_ConverterBase {

    /**
     * Endianness and alignment configure the serializer; channel and fsst are read only by
     * getConvParam.
     */
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsst;

    /**
     * Filled by load in the constructor. It must hold "OPC_TID_SSPDOCUMENT_GNS", or
     * generateBinSpecificContent fails with a NullPointerException.
     */
    private HashMap tidMap = new HashMap();
    /**
     * Resource passed to SspIdEntry.load together with tidNames; each name in tidNames is a key
     * expected in tidMap.
     */
    private final String propertiesFile = "opc.properties";
    private final String tidNames[]=
    	{"OPC_TID_SSPDOCUMENT_GNS"};
    
    /** Used during processing of enclosed structures etc. */
    private boolean inTask;
    
    /** Used during processing of enclosed structures etc. */
    private int taskLevel;
    
    /**
     * The base class receives the package of the GNS ObjectFactory; tidMap is filled from the
     * properties file before any conversion can run.
     */
    public XML2BIN_OPC_GNS(int endianness, int alignment, int channel, String fsst) {
        super(com.dravera.ssp.xmlmodel.v2.opc.gns.ObjectFactory.class.getPackage());
        this.endianness = endianness;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
        renretra.xml2bin_base.SspIdEntry.load(propertiesFile,tidMap,tidNames);
    }

    /**
     * Same as the other constructor, but also forwards usingJavaMapping to the base class.
     */
    public XML2BIN_OPC_GNS(int endianness, int alignment, int channel, String fsst, boolean usingJavaMapping) {
        super(usingJavaMapping, com.dravera.ssp.xmlmodel.v2.opc.gns.ObjectFactory.class.getPackage());
        this.endianness = endianness;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
        renretra.xml2bin_base.SspIdEntry.load(propertiesFile,tidMap,tidNames);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] convertFile(String fileName) {
        return super.convertFile(fileName);
    }

    protected void generateBinSpecificContent(SSPDocumentType content) {
        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);
        GNSConfig configuration = (GNSConfig) content.getDocumentContent().getDocumentContentAny().getAny();
        // The size label is registered before the ID and class attribute are written and resolved
        // only at the very end, after the index is back at endAddr.
        label sizeLabel = new label(m_serializer);
        m_serializer.set_INT32ULabel(sizeLabel);

        // One tidMap entry supplies both the SSP ID and the class attribute written next.
        m_serializer.write_SSP_ID(((renretra.xml2bin_base.SspIdEntry)tidMap.get("OPC_TID_SSPDOCUMENT_GNS")).getId());
        m_serializer.write_INT32U(((renretra.xml2bin_base.SspIdEntry)tidMap.get("OPC_TID_SSPDOCUMENT_GNS")).getClassAttribute());
        // Pads to the alignment boundary so the text body starts on an aligned index.
        m_serializer.adjustIndex(this.alignment);

        // startAddr is taken before "[OPCConfiguration]" is written, so the head length covers the
        // whole text body, including its own header and Length line.
        int startAddr = m_serializer.getIndex();
        int lengthAddr = writeConfiguration(configuration);
        int endAddr = m_serializer.getIndex();
        // Overwriting works because "Length=0x%08X\r\n" is always 19 bytes, the same as the
        // placeholder "Length=0x00000000\r\n". For example, a 300-byte body becomes
        // "Length=0x0000012C".
        m_serializer.setIndex(lengthAddr);
        writeText("Length=" + String.format("0x%08X", endAddr - startAddr) + "\r\n");
        // Restores the write position to the end of the body so later output is not placed inside
        // the text.
        m_serializer.setIndex(endAddr);
        sizeLabel.resolveLabelAsSize();
    }

    private int writeConfiguration(GNSConfig config) {

        // head section
        writeText("[OPCConfiguration]\r\n");
        // The position of the placeholder is returned to the caller, which patches it once the
        // total size is known.
        int lengthAddress = m_serializer.getIndex();
        writeText("Length=0x00000000\r\n");

        // global name service section
        writeGlobalNs(config.getGlobalNameservice());

        // shared namespace section
        writeSharedNamespace(config.getSharedNamespace());

        // namespace section
        writeNamespace(config.getNamespace());

        // options section
        writeOptions(config.getOptions());

        return lengthAddress;
    }

    private void writeGlobalNs(GlobalNS globalNs) {
        writeText("[GlobalNSEntityIds]\r\n");
        List<GlobalNS.EntityInfo> entries = globalNs.getEntityInfo();
        // The count is written as 8 hex digits; for example, 3 entries give "Entries=0x00000003".
        // The keys that follow use a zero-based prefix such as "0_NamespaceRef".
        writeText("Entries=" + String.format("0x%08X", entries.size()) + "\r\n");
        int idx=0;
        for (GlobalNS.EntityInfo eInfo : entries) {
            writeText(idx + "_NamespaceRef=" + eInfo.getNamespaceRef().getValue() + "\r\n");
            // Byte arrays are written as uppercase hex through toHex; a 16-byte MD5 becomes 32
            // characters.
            writeText(idx + "_LNSConfigIDMD5=" + toHex(eInfo.getLNSConfigID().getValue()) + "\r\n");
            writeText(idx + "_LNSAddressName=" + eInfo.getLNSAddress().getSSPIDName().getValue() + "\r\n");
            writeText(idx + "_LNSAddressAlgorithm=" + eInfo.getLNSAddress().getSSPIDAlgorithm().getValue() + "\r\n");
            writeText(idx + "_LNSAddressMD5=" + toHex(eInfo.getLNSAddress().getSSPIDMD5().getValue()) + "\r\n");
            idx++;
        }
    }

    private void writeSharedNamespace(SharedNamespace namespace) {
        writeText("[SharedNamespace]\r\n");
        int startAddress = m_serializer.getIndex();
        writeText("Length=0x00000000\r\n");
        writeText("Root=");
        // Unlike the head section, this length is measured from just after "Root=", so it excludes
        // the header, the Length line and "Root=" itself.
        int rootAddress = m_serializer.getIndex();
        // The task state is reset before each tree, so a task flag left set by an earlier tree
        // cannot strip names in this one.
        this.inTask = false;
        this.taskLevel = 0;
        writeMembers(namespace.getMember(), 0);
        int endAddress = m_serializer.getIndex();
        m_serializer.setIndex(startAddress);
        writeText("Length=" + String.format("0x%08X", endAddress - rootAddress) + "\r\n");
        m_serializer.setIndex(endAddress);
    }

    private void writeNamespace(Namespace namespace) {
        writeText("[Namespace]\r\n");
        int startAddress = m_serializer.getIndex();
        writeText("Length=0x00000000\r\n");
        writeText("Root=");
        // Same layout and length rule as the shared namespace section.
        int rootAddress = m_serializer.getIndex();
        this.inTask = false;
        this.taskLevel = 0;
        writeMembers(namespace.getMember(), 0);
        int endAddress = m_serializer.getIndex();
        m_serializer.setIndex(startAddress);
        writeText("Length=" + String.format("0x%08X", endAddress - rootAddress) + "\r\n");
        m_serializer.setIndex(endAddress);
    }

    private void writeMembers(List<StructMember> members, int indentLevel) {
        for (ListIterator<StructMember> itemIter = members.listIterator(); itemIter.hasNext();) {
            StructMember member = itemIter.next();
            // Each line starts with one space per nesting level.
            writeIndent(indentLevel);
            String name = member.getName().getValue();
            //
            // Special handling for task
            //
            if (name.toUpperCase().startsWith("TASK:"))
            {
            	inTask = true;
            	taskLevel = indentLevel;
            }else if (inTask && indentLevel == (taskLevel+1))
            {
            	name = name.substring(3);
            }
            writeText(name);
            // Attributes follow the name as a list whose first item is prefixed with "'" and the
            // rest with ";". For example, a not-browsable, read-only DINT named Speed gives
            // "Speed'NB;RO;T:2\r\n".
            String csvSep = "'";
            if (member.getNotBrowsable() != null) {
                writeText(csvSep + "NB");
                csvSep = ";";
            }
            if (member.getResource() != null) {
                // Resource and write-mode values that match none of the listed cases add nothing
                // to the line.
                switch (member.getResource().getValue()) {
                    case FS:
                        writeText(csvSep + "FS");
                        csvSep = ";";
                        break;
                    case ST:
                        writeText(csvSep + "ST");
                        csvSep = ";";
                        break;
                }
            }
            if (member.getWriteMode() != null) {
                switch (member.getWriteMode().getValue()) {
                    case READ_ONLY:
                        writeText(csvSep + "RO");
                        csvSep = ";";
                        break;
                    case CONTROL_IF_ST:
                        writeText(csvSep + "RW");
                        csvSep = ";";
                        break;
                }
            }
            if (member.getLNSAccessString() != null) {
                writeText(csvSep + "L:" + member.getLNSAccessString().getValue());
                csvSep = ";";
            }
            // Struct and array members end their own line here, and their contents follow on
            // deeper lines; variables and shared refs finish the current line with the pending
            // separator.
            if (member.getStruct() != null) {
                writeText("\r\n");
                writeStruct(member.getStruct(), indentLevel + 1);
            }
            else if (member.getArray() != null) {
                writeText("\r\n");
                writeArray(member.getArray(), indentLevel + 1);
            }
            else if (member.getVariable() != null) {
                writeVariable(member.getVariable(), csvSep);
            }
            else if (member.getShared() != null) {
                writeSharedRef(member.getShared(), csvSep);
            }
            else {
                throw new XML2BIN_execption("GNS: none is set of Struct, Array, Variable, Shared");
            }
            //
            // Special handling for enclosed structures
            //
            if (inTask && indentLevel <= taskLevel)
            {
            	// inTask is cleared once the task with its children, or any member no deeper than
            	// the task, has been written, so later siblings' children keep their names.
            	inTask = false;
            }
            // Removing each member once it is written leaves the model's member list empty after
            // the loop.
            itemIter.remove();
        }
    }

    private void writeStruct(NamespaceStruct struct, int indentLevel) {
        writeMembers(struct.getMember(), indentLevel);
    }

    private void writeArray(NamespaceArray array, int indentLevel) {
        writeIndent(indentLevel);
        // Writes the range and the max-browsable value, e.g. "[0..9]5". A variable or shared
        // element then continues this same line with a "'" separator, as in "[0..9]5'T:4\r\n".
        writeText("[" + array.getRangeMin().getValue() + ".." + array.getRangeMax().getValue() + "]" + array.getMaxBrowsable().getValue());
        if (array.getStruct() != null) {
            writeText("\r\n");
            writeStruct(array.getStruct(), indentLevel + 1);
        }
        else if (array.getArray() != null) {
            writeText("\r\n");
            writeArray(array.getArray(), indentLevel + 1);
        }
        else if (array.getVariable() != null) {
            writeVariable(array.getVariable(), "'");
        }
        else if (array.getShared() != null) {
            writeSharedRef(array.getShared(), "'");
        }
        else {
            throw new XML2BIN_execption("GNS: none is set of Struct, Array, Variable, Shared");
        }
    }

    private void writeVariable(NamespaceVariable variable, String csvSep) {
        // Maps IEC 61131 types to numeric codes 0 to 20. Code 16 is not produced by any case, and
        // any other type throws.
        int iecType = 0;
        switch (variable.getIEC61131Type().getValue()) {
            case SINT: iecType = 0; break;
            case INT: iecType = 1; break;
            case DINT: iecType = 2; break;
            case LINT: iecType = 3; break;
            case USINT: iecType = 4; break;
            case UINT: iecType = 5; break;
            case UDINT: iecType = 6; break;
            case ULINT: iecType = 7; break;
            case REAL: iecType = 8; break;
            case LREAL: iecType = 9; break;
            case BOOL: iecType = 10; break;
            case BYTE: iecType = 11; break;
            case WORD: iecType = 12; break;
            case DWORD: iecType = 13; break;
            case LWORD: iecType = 14; break;
            case STRING: iecType = 15; break;
            case DATE: iecType = 17; break;
            case TIME: iecType = 18; break;
            case DATE_AND_TIME: iecType = 19; break;
            case TIME_OF_DAY: iecType = 20; break;
            default:
                throw new XML2BIN_execption("GNS: IEC61131 type \"" + variable.getIEC61131Type().getValue().value() + "\" is not supported");
        }
        // For example, UINT with separator ";" writes ";T:5\r\n". This line ends the member's
        // line.
        writeText(csvSep + "T:" + iecType + "\r\n");
    }

    private void writeSharedRef(SharedElementRef ref, String csvSep) {
        writeText(csvSep + "R:" + ref.getRefName().getValue() + "\r\n");
    }

    private void writeOptions(Options options) {
        writeText("[Options]\r\n");
        String value="0";
        // Writes 1 only when options, its EnableArrays element and a nonzero value are all
        // present; otherwise it writes 0.
        if (options != null && options.getEnableArrays() != null && options.getEnableArrays().getValue() != 0) {
            value = "1";
        }
        writeText("EnableArrays=" + value + "\r\n");
    }

    private String toHex(byte[] md5) {
        StringBuilder hexValue = new StringBuilder();
        for (int i=0; i < md5.length; i++) {
            // %02X of a Byte prints the unsigned value, so -1 becomes "FF" and every byte yields
            // exactly two digits.
            hexValue.append(String.format("%02X", md5[i]));
        }
        return hexValue.toString();
    }

    private void writeText(String text) {
        // An empty string writes nothing.
        if (text.length() > 0) {
            try {
                // Cp1252 encodes one byte per character, so the text lengths used in the length
                // backpatching equal byte counts.
                byte[] plain = text.getBytes("Cp1252");
                m_serializer.write_ByteArr(plain);
            } catch (UnsupportedEncodingException e) {
                throw new XML2BIN_execption("GNS: Cannot convert string to Cp1252");
            }
        }
    }

    private void writeIndent(int indentLevel) {
        if (indentLevel > 0) {
            // One space byte per level; for example, level 3 writes three spaces and level 0
            // writes nothing.
            byte[] indent = new byte[indentLevel];
            for (int i=0; i < indentLevel; i++) {
                indent[i] = 0x20;
            }
            m_serializer.write_ByteArr(indent);
        }
    }

    @Override
    protected void generateBinSpecificContent(Object contentObj) {
        // A contentObj that is not an SSPDocumentType fails here with a ClassCastException.
        generateBinSpecificContent((SSPDocumentType)contentObj);
    }

    @Override
    protected String getConvParam() {
        // For example, endianness 1, alignment 4, channel 1 and fsst "X" give
        // "endianes=1;alignment=4;channel=1;fsst=X;".
        return "endianes=" + this.endianness + ";alignment=" + this.alignment + ";channel=" + this.channel + ";fsst=" + this.fsst + ";";
    }

    @Override
    protected XML2Binary getConverter() {
        return this;
    }

}
