/*
 * Converts an MBUS2 configuration document into a binary block. The typed
 * generateBinSpecificContent writes a total-length placeholder and the SSP id for the first key in
 * sspIdKeys, taken from the map filled at construction. It then writes the configuration tree
 * built by Translator behind its own size placeholder and fills both placeholders at the end. In
 * this class, channel and fsst appear only in the parameter string from getConvParam.
 */
package renretra.xml2bin_generic;

import element.ConfigNode;
import translate.SourceType;
import translate.Translator;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.rio.mbus2.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.mbus2.config.RIOMBUS2CONFIGCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;

import renretra.BaseNodeWriter;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@OwnVersionInfo(majorVersion = "0"
  , minorVersion = "1"
  , revisionNr = "$Revision: 146351 $"
  , revisionAuthor = "$Author: dev.one@devhost.example $"
  , revisionDate = "$Date: 2020-07-08 11:16:03 +0200 (Mi, 08 Jul 2020) $"
  , revisionUrl = "$HeadURL: https://svn.devhost.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_MBUS2_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion = "0" 
  , lowerVersionBoundary = "1"
  , upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.mbus2.config.v1")
@UsageInfo(usage=Use.ENTRYPOINT)
public class XML2BIN_RIO_MBUS2_CONFIG extends XML2BIN_ConverterBase {
	private final int endianes;
	private final int alignment;
  private final int channel;
  private final String fsst;
  
  /**
   * Filled by SspIdEntry.load in both constructors, keyed by the strings in sspIdKeys; only the
   * entry for the first key is read during conversion.
   */
  private HashMap sspIdEntries = new HashMap();

  private final String propertiesFileName = "rio.properties";
  
  // names of the ssp_ids looked up in the properties file
  private final String[] sspIdKeys = {"SSP_ID_RIO_MBUS2_CONFIG", "SSP_ID_RIO_MBUS2_SSPIDS"};
  
	public XML2BIN_RIO_MBUS2_CONFIG(int endianesIn, int alignmentIn, int channelIn, String fsstIn) {
		super(ObjectFactory.class.getPackage());
	    endianes = endianesIn;
	    alignment = alignmentIn;
	    channel = channelIn;
	    fsst = fsstIn;
	    SspIdEntry.load(propertiesFileName, sspIdEntries, sspIdKeys);
	}
  
	public XML2BIN_RIO_MBUS2_CONFIG(int endianesIn, int alignmentIn, int channelIn, String fsstIn, boolean a_SchemaMatch) {
		super(a_SchemaMatch, ObjectFactory.class.getPackage());
	    endianes = endianesIn;
	    alignment = alignmentIn;
	    channel = channelIn;
	    fsst = fsstIn;
	    SspIdEntry.load(propertiesFileName, sspIdEntries, sspIdKeys);
	}
	
	@Override
	public byte[] convertFile(String xmlIn) {
		return super.convertFile(xmlIn);
	}
	
	  /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  //
	  // main conversion process
	  // 
	  // here the specific convertion process takes place
	  //
	  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  protected void generateBinSpecificContent(SSPDocumentType doctype){
	      // set endianess and alignment of serializer
		  m_serializer.setAlignment(1);
	      // The serializer alignment stays 1 for the header and body and is switched to 4 only at
	      // the end, while the configured alignment value is used only as the argument to
	      // adjustIndex.
	      m_serializer.setEndianes(endianes);
	      m_serializer.adjustIndex(alignment);
	      
	      // prepare total byte length
	      label l_totalByteLength = new label(m_serializer);
	      // Total-length placeholder, left open until the last step so it spans the SSP id and the
	      // whole configuration block.
	      m_serializer.set_INT32ULabel(l_totalByteLength);
	      
	      // SSP_ID
	      m_serializer.write_SSP_ID(((SspIdEntry)sspIdEntries.get(sspIdKeys[0])).getId());
          
	      RIOMBUS2CONFIGCONTENT l_docContent = (RIOMBUS2CONFIGCONTENT)doctype.getDocumentContent().getDocumentContentAny().getAny();
	      long start = System.currentTimeMillis();
	      // Missing MBUS2 content aborts the conversion with an XML2BIN_execption after only the
	      // header has been written.
	      if (l_docContent == null) throw new XML2BIN_execption("MBUS2: no Modulbus2 configuration");
	      else{
	    	  // The dataflow block is detached before translation so it is left out of the
	    	  // translated tree, and it is put back once serialization is done.
	    	  SSPDataflowBlockDC df = l_docContent.getConfiguration().getDataflow();
              l_docContent.getConfiguration().setDataflow(null);
              ConfigNode config = Translator.translate(SourceType.XSD, l_docContent.getConfiguration());
              final label configSize = new label(m_serializer);
              // Size placeholder for the translated configuration alone; it is resolved right
              // after serialize, so it excludes the total-length slot and the SSP id.
              m_serializer.set_INT32ULabel(configSize);
              config.serialize(new BaseNodeWriter(m_serializer));
              configSize.resolveLabelAsSize();
              l_docContent.getConfiguration().setDataflow(df);
              // The final index adjustment happens before the total length is resolved.
              m_serializer.setAlignment(4);
              m_serializer.adjustIndex(alignment);
              l_totalByteLength.resolveLabelAsSize();
              long end = System.currentTimeMillis();
              // Prints the elapsed milliseconds, measured from just after the content lookup,
              // together with the processor count.
              System.out.println("Conversion time on " + Runtime.getRuntime().availableProcessors() + " cpus: " + (end -start)); 
	      }
	      
	      
	  }

	  /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  //
	  // generic entry point, delegates to the typed variant
	  // 
	  // 
	  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  @Override
	  protected void generateBinSpecificContent(final Object doctype) {
		  // Untyped entry point; anything other than an SSPDocumentType fails the cast with
		  // ClassCastException.
		  generateBinSpecificContent((SSPDocumentType) doctype);
	  }
	  
  @Override
  protected String getConvParam() {
    // Builds semicolon-terminated key=value pairs, e.g. endianes=0;alignment=4;channel=1;fsst=A;.
    return "endianes=" + endianes + ";" + "alignment=" + alignment + ";" + "channel=" + channel + ";"
        + "fsst=" + fsst + ";";
  }

  @Override
  protected XML2Binary getConverter() {
    return this;
  }
}
