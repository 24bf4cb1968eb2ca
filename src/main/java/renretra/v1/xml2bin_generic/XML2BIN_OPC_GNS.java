package renretra.v1.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v1.opc.gns.DynamicInfo;
import com.dravera.ssp.xmlmodel.v1.opc.gns.GNSConfig;
import com.dravera.ssp.xmlmodel.v1.opc.gns.GlobalNS;
import com.dravera.ssp.xmlmodel.v1.opc.gns.Namespace;
import com.dravera.ssp.xmlmodel.v1.opc.gns.NamespaceNode;
import com.dravera.ssp.xmlmodel.v1.opc.gns.ObjectFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

//------------------------------------------------------------------------------
/**
 This is an entry class!
 **/
//------------------------------------------------------------------------------
@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="1", minorVersion="0", revisionNr="$Revision: 139628 $", revisionAuthor="$Author: jdoe $", revisionDate="$Date: 2019-05-09 14:59:16 +0200 (Do, 09 Mai 2019) $", revisionUrl="$HeadURL: https://svn.vendor.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/v1/xml2bin_generic/XML2BIN_OPC_GNS.java $")
@SupportedVersionInfo(majorSupVersion="1",lowerVersionBoundary="0",upperVersionBoundary="0")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::opc.gns.v1")
public class XML2BIN_OPC_GNS extends XML2BIN_ConverterBase	{

	// variables which define binary format
	private final int endianess;
	private final int alignment;
	private final int channel;
	private final String fsst;
	/**
	 * The constructor fills this from opc.properties for the names in tidNames.
	 * generateBinSpecificContent needs an entry for OPC_TID_SSPDOCUMENT_GNS, and a missing entry
	 * makes the call on the cast result throw.
	 */
	private HashMap idMap = new HashMap();
	private final String propertiesFile = "opc.properties";
	private final String [] tidNames = { "OPC_TID_SSPDOCUMENT_GNS" };

	// Special handling of 'Task:' list elements
	private boolean inTaskSection;
	/**
	 * State for the 'Task:' rule in writeNamespaceNodes. It lives on the instance and spans
	 * recursive calls, so generateBinSpecificContent clears inTaskSection before each conversion.
	 */
	private int     taskLevel;

	public XML2BIN_OPC_GNS(int endianes, int alignment, int channel, String fsst)
	{
		super(ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
                inTaskSection = false;
                taskLevel = 0;
		SspIdEntry.load(propertiesFile, idMap, tidNames);
	}

	public XML2BIN_OPC_GNS(int endianes, int alignment, int channel, String fsst, boolean fileOption)
	{
		super(fileOption, ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
                inTaskSection = false;
                taskLevel = 0;
		SspIdEntry.load(propertiesFile, idMap, tidNames);
	}

   @Override
	public byte[] convertFile(String xmlSourceFile)	{  // for external use
		return(super.convertFile(xmlSourceFile));
	}


        //***********************************************************************
	// main function to generate binary content
	protected void generateBinSpecificContent(SSPDocumentType sspDoc)	
        {
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianess);

  		GNSConfig gnsconfig = (GNSConfig)sspDoc.getDocumentContent().
				getDocumentContentAny().getAny();

                // The size label is set up before any content is written and resolved as the very
                // last step, once the index is back at the end of all content.
                label size_label = new label(m_serializer);
		m_serializer.set_INT32ULabel(size_label);

		// write the SSPIDTypeDC element of the binary content
		m_serializer.write_SSP_ID(((SspIdEntry)idMap.get("OPC_TID_SSPDOCUMENT_GNS")).getId());

		// write the value stored with the document type entry
		m_serializer.write_INT32U(((SspIdEntry)idMap.get("OPC_TID_SSPDOCUMENT_GNS")).getClassAttribute());

		// align binary content
		m_serializer.adjustIndex(alignment);

                // Taken after the alignment padding, so the Length value written below counts from
                // the "[OPCConfiguration]" line onward, including the header lines themselves.
                int startIndex = m_serializer.getIndex();

                // Write/translate GNS configuration
                // -->

                inTaskSection = false;
                // writeConfig returns where the header's "Length=0x00000000" placeholder starts,
                // not where the section marker starts.
                int lengthIndex = writeConfig(gnsconfig);

                int endAll = m_serializer.getIndex();
                // Jump back and overwrite the placeholder in place. This only works because
                // "Length=0x%08X\r\n" always encodes to the same 19 bytes as the placeholder. For
                // example, 0x2A bytes of text gives "Length=0x0000002A\r\n".
                m_serializer.setIndex(lengthIndex);

		String _len = "Length=" + String.format("0x%08X",(endAll-startIndex)) + "\r\n";
		System.out.println(_len);  // also print the length to the console
		writeText(_len);

		// Restoring endAll matters: otherwise later writes and the size label would continue just
		// after the header's Length line.
		m_serializer.setIndex(endAll);

		size_label.resolveLabelAsSize();

	}

        //***********************************************************************
	/**
         * Write main configuration sections to output file. This is:
         * - Header
         * - EntityIDs
         * - Namespace
         * - Options
         *
         * @param gnsconfig configuration object
         * @return position of the header's length line in binary data
         */
	private int writeConfig(GNSConfig gnsconfig)
	{
           // The order of calls is the order of sections in the output. The header goes first so
           // that its Length covers all later sections.
           int offset = writeHeader(gnsconfig);
           writeEntityIds(gnsconfig);
           writeNamespace(gnsconfig);
           writeOptions(gnsconfig);

           return offset;
	}

        //***********************************************************************
	/**
         * Write EntityIds to output file. Format is (example for Entry 0):
         *   [GlobalNSEntityIds]
         *   Entries=0x00000001
         *   0_NamespaceRef=...
         *   0_LNSConfigIDMD5=...
         *   0_LNSAddressName=...
         *   ...
         *
         * @param gnsconfig configuration object
         */
	private void writeEntityIds(GNSConfig gnsconfig)
	{
           writeText("[GlobalNSEntityIds]\r\n");

           // With no entries this writes "Entries=0x00000000" and no indexed lines.
           List entityInfoCol = gnsconfig.getGlobalNameservice().getEntityInfo();
           writeText("Entries=" + 
              String.format("0x%08X", entityInfoCol.size()) + "\r\n");

           // Loop through all entries and write all text data.
           Iterator it = entityInfoCol.iterator();
           int idx=0;
           while(it.hasNext()) {
              GlobalNS.EntityInfo entity = (GlobalNS.EntityInfo)it.next();

              // The prefix is decimal while Entries is hex. For example, with 11 entries the last
              // prefix is "10_" and Entries is 0x0000000B.
              String prefix = String.format("%d", idx) + "_";

              writeText(prefix + "NamespaceRef=" + entity.getNamespaceRef().getValue() + "\r\n");

              String lnsConfigIdMd5= toHex(entity.getLNSConfigID().getValue());
              writeText(prefix + "LNSConfigIDMD5=" + lnsConfigIdMd5 + "\r\n");

              writeText(prefix + "LNSAddressName=" + entity.getLNSAddress().getSSPIDName().getValue() + "\r\n");
              writeText(prefix + "LNSAddressAlgorithm=" + entity.getLNSAddress().getSSPIDAlgorithm().getValue() + "\r\n");
              
              String lnsAddressMd5 = toHex(entity.getLNSAddress().getSSPIDMD5().getValue());
              writeText(prefix + "LNSAddressMD5=" + lnsAddressMd5 + "\r\n");

              idx++;
           }
        }

        //***********************************************************************
	////************************** Basic functions **************************////
        //***********************************************************************

	private int writeHeader(GNSConfig gnsconfig)
	{
           writeText("[OPCConfiguration]\r\n");
           // This is the position of the Length line. The caller overwrites exactly these 19 bytes
           // later.
           int lengthIndex = m_serializer.getIndex();
           writeText("Length=0x00000000\r\n");
           writeText("Version=1.2.0\r\n");
           
           return lengthIndex;
        }

        //***********************************************************************
	/**
         * Translate Namespace node to text configuration.
         * 
         * Output format for namespace description is e.g.:
         *   [Namespace]
         *   Length=0x0000002A
         *   Root=Device
         *    [0..7][0..7]
         *    Level
         *     Data
         *      Analog'INT;3
         *
         * @param gnsconfig configuration object
         */
	private void writeNamespace(GNSConfig gnsconfig)
	{
                String txtMarker = "[Namespace]\r\n";
                try {
                   // Every Java runtime supports US-ASCII, and for this text the bytes equal what
                   // writeText's Cp1252 would produce.
                   byte[] txArr = txtMarker.getBytes("US-ASCII");
                   m_serializer.write_ByteArr(txArr);
                } catch (UnsupportedEncodingException ex) {
                   ex.printStackTrace();
                }

                // startNN is the Length line to overwrite. startNNData lies after "Root=", so this
                // Length counts from the first root name to the end of the last node line. Without
                // a Namespace element the Length stays 0 and "[Options]" follows "Root=" directly.
                int startNN = m_serializer.getIndex();
                writeText("Length=0x00000000\r\n");
		writeText("Root=");
                int startNNData = m_serializer.getIndex();
                
                // Write namespace as list of text lines.
	        Namespace nsRoot = gnsconfig.getNamespace();
                if (nsRoot != null) {
                   List roots = nsRoot.getNamespaceRoots();
                   int indent = roots.size() + 1;
                   ListIterator listNamespace = roots.listIterator();
                
                   while (listNamespace.hasNext())
                   {
                      NamespaceNode nsNode = (NamespaceNode) listNamespace.next();

                      // root level
                      writeText(nsNode.getNodeName().getValue() + "\r\n");
                      List subNodesCol = nsNode.getSubNamespaceNode();
                      // Every root needs at least one sub-node. An empty one aborts the whole
                      // conversion.
                      if (subNodesCol.size() == 0) {
                        throw new 
                          XML2BIN_execption("OPC: No browse elements available");
                      }

                      // sub level
                      this.writeNamespaceNodes(subNodesCol, 0);

                      // Each written root is removed from the list returned by getNamespaceRoots,
                      // so that list is empty afterwards.
                      listNamespace.remove();
                   }
                   
                } // If Namespace available

		int endOfNN = m_serializer.getIndex();
                // This is the same fixed 19-byte overwrite as the header's Length.
                m_serializer.setIndex(startNN);
		writeText("Length=" + String.format("0x%08X",(endOfNN-startNNData)) + "\r\n");
		m_serializer.setIndex(endOfNN);

                return;
	}

         //**********************************************************************

         /**
          * Creates and writes Namespace nodes to output file.
          *
          * @param nsNodeList list with namespace-node configuration objects
          * @param indentLevel indent level to be added to all sub-levels of
          *                 the namespace node
          *
          */
         private void writeNamespaceNodes ( List nsNodeList, int indentLevel )	
         {
          // An empty list returns before any indent is built, so a node without children adds no
          // lines.
          if(nsNodeList.size() == 0)
              return;
           
           // Create indent level string
           indentLevel++;  // indent level depending on previous level
           String indentText = "";
           for(int i=0; i<indentLevel; i++)
             indentText += " ";              
        
          ListIterator listSubNodes = nsNodeList.listIterator();
          while (listSubNodes.hasNext())
          {
            NamespaceNode nsNode = (NamespaceNode) listSubNodes.next();

            // init/build namespace node sequence
            String strNode = nsNode.getNodeName().getValue();

            // Untyped nodes are written before their children. Typed nodes (OPC items) are written
            // after their children, further below.
            if ( nsNode.getIEC61131Type() == null ) {
              
               DynamicInfo uInfo = nsNode.getDynamicInfo();
               if ( uInfo != null ) {
                   String minBrowse   = String.valueOf(uInfo.getBrowseRange().getRangeMin().getValue());
                   String maxBrowse   = String.valueOf(uInfo.getBrowseRange().getRangeMax().getValue());
                   String minAccess   = String.valueOf(uInfo.getAccessRange().getRangeMin().getValue());
                   String maxAccess   = String.valueOf(uInfo.getAccessRange().getRangeMax().getValue());
                   // Dynamic info replaces the node name in the output, e.g. "[0..7][0..7]".
                   strNode = "[" + minBrowse + ".." + maxBrowse + "]" +
                             "[" + minAccess + ".." + maxAccess + "]";

                   // Write dynamic info line
                   writeText(indentText + strNode + "\r\n");
               } // If dynamic info available
               else {
                   // Special handling of 'Task:' entries: nodes directly
                   // below a 'Task:' node lose their first three characters
                   if ( strNode.toUpperCase().startsWith("TASK:") ) {
                      this.inTaskSection = true;
                      // taskLevel is the depth of the 'Task:' node itself, so the taskLevel+1
                      // check selects only its direct children.
                      this.taskLevel = indentLevel;
                   }
                   else if ( (this.inTaskSection == true) &&
                             (indentLevel == (this.taskLevel+1)) ) {
                      // Names at that level must have at least three characters, or substring
                      // throws.
                      strNode = strNode.substring(3);  // strip first three characters
                   }

                   // IsNotBrowsable must hold an integer string, or Integer.valueOf throws
                   // NumberFormatException. Only values above zero mark the node.
                   StringDC naNodeInfo = nsNode.getIsNotBrowsable();
                   if ( (naNodeInfo != null) &&
                        (Integer.valueOf(naNodeInfo.getValue()).intValue() > 0) ) {
                      // If currently shown namespace-node is flagged as a
                      // not-browse-able node, mark it with special character.
                      strNode += "\u00c2\u00a7NBW";
                   } // If 'is-not-browse-able' info available

                   // Write namespace nodes
                   writeText(indentText + strNode + "\r\n");
               } // Else dynamic info not available
            } // if no OPC item data
                 
            // The section ends when a node no deeper than the 'Task:' node, other than a
            // 'Task:' node, is visited. Returning from recursion does not clear it.
            if ( (this.inTaskSection == true) && (indentLevel <= this.taskLevel) &&
                 !strNode.toUpperCase().startsWith("TASK:") ) {
               this.inTaskSection = false;
            }

            // Write sub-nodes
            writeNamespaceNodes(nsNode.getSubNamespaceNode(), indentLevel);

            // write OPC item data
            if ( nsNode.getIEC61131Type() != null ) {

                // Mandatory type identifier
                String typeId   = nsNode.getIEC61131Type().getValue();

                // Optional service type
                String serviceType;
                // A missing ServiceType defaults to "1".
                if ( nsNode.getServiceType() == null )
                   serviceType = "1";
                else
                   serviceType = nsNode.getServiceType().getValue();

                // Namespace node or dynamic info string if available
                String nodeStr;
                DynamicInfo uInfo = nsNode.getDynamicInfo();
                if ( uInfo != null ) {
                   String minBrowse   = String.valueOf(uInfo.getBrowseRange().getRangeMin().getValue());
                   String maxBrowse   = String.valueOf(uInfo.getBrowseRange().getRangeMax().getValue());
                   String minAccess   = String.valueOf(uInfo.getAccessRange().getRangeMin().getValue());
                   String maxAccess   = String.valueOf(uInfo.getAccessRange().getRangeMax().getValue());
                   nodeStr = indentText + "[" + minBrowse + ".." + maxBrowse + "]" +
                                          "[" + minAccess + ".." + maxAccess + "]";
                }
                else
                   nodeStr = indentText + strNode;
                
                // Concat string with node type information
                strNode = nodeStr + "'" + typeId + ";" + serviceType;

                // Write all available OPC item access strings
                List accessStrings = nsNode.getLNSAccessString();
                // The line becomes e.g. "  Analog'INT;3", followed by one LNS marker per access
                // string and the NBW marker if flagged. Items without access strings get no LNS
                // part.
                ListIterator accStrCol = accessStrings.listIterator();
                while( accStrCol.hasNext() ) {
                   String oneAccessPath = ((StringDC)accStrCol.next()).getValue();
                   // Through writeText's Cp1252 encoding, the two chars U+00C2 U+00A7 become bytes
                   // 0xC2 0xA7, the UTF-8 form of '§'. A single '§' char would encode to the one
                   // byte 0xA7.
                   strNode += "\u00c2\u00a7LNS:" + oneAccessPath;
                }

                StringDC naNodeInfo = nsNode.getIsNotBrowsable();
                if ( (naNodeInfo != null) &&
                     (Integer.valueOf(naNodeInfo.getValue()).intValue() > 0) ) {
                   // If currently shown namespace-node is flagged as a
                   // not-browse-able node, mark it with special character.
                   strNode += "\u00c2\u00a7NBW";
                }

                // Write OPC item data
                writeText(strNode + "\r\n");
            }

            // As with roots, each written node is removed from its list.
            listSubNodes.remove();
          }
        }
        
       //**********************************************************************

        /**
         * Write options to output file. Format is e.g.:
         * [Options]
         * EnableArrays=0
         * 
         * @param gnsconfig configuration object
         */
	private void writeOptions(GNSConfig gnsconfig)
	{
           writeText("[Options]\r\n");
           String outVal = "";
           // A missing Options or EnableArrays element writes 0. Any nonzero value writes 1.
           if ( (gnsconfig.getOptions() != null) &&
                (gnsconfig.getOptions().getEnableArrays() != null) &&
                (gnsconfig.getOptions().getEnableArrays().getValue() != 0) ) {
              outVal = "1";
           }
           else {
              outVal = "0";
           }
           
           writeText("EnableArrays=" + outVal + "\r\n");
	}
        
        //**********************************************************************
        /**
         * Convert byte array to hex text.
         * 
         * @param data byte array
         * @return Hex text (e.g. "0F9A1C")
         */
        private String toHex(byte [] data)
        {
           String val = "";
           String temp = "";
           for (int i=0; i < data.length; i++) {
              // Negative bytes give eight digits, e.g. -102 gives "ffffff9a", and substring(6)
              // keeps "9a". Values below 16 give one digit, e.g. 15 gives "f", which is padded to
              // "0F". An empty array gives "".
              temp = Integer.toHexString(data[i]);
              if (temp.length() > 2) 
                temp = temp.substring(6);
              if (temp.length() < 2) 
                val = val.concat("0");
              val = val.concat(temp);
           }
           return val.toUpperCase();
        }

        //***********************************************************************
        
        /**
         * Translate text to binary and write data to output file.
         * 
         * @param strData text data
         */
        private void writeText(String strData) {
           try {
                // Cp1252 is single-byte, so the byte count equals the char count, which keeps the
                // Length overwrites fixed-width. Chars it cannot map are replaced by getBytes.
                byte[] txArr = strData.getBytes("Cp1252");
                m_serializer.write_ByteArr(txArr);
           } catch (UnsupportedEncodingException ex) {
              ex.printStackTrace();
           }
        }
        
        //**********************************************************************

	@Override
	protected void generateBinSpecificContent(Object o) 
	{
		// Any other argument type throws ClassCastException.
		generateBinSpecificContent((SSPDocumentType)o);
	}

	@Override
	protected String getConvParam() {
		return("endianes="+endianess+";alignment="+alignment+";channel="+channel+";fsst="+fsst+";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}
}
