/*
 * Converts an SIO configuration document after checking that its fsst tag matches the one the
 * converter was built with. The binary output is a size-prefixed string holding the runtime class
 * name of the document content, so no configuration values from the document are written.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.sio.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.sio.config.RIOSIOCONFIGCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@OwnVersionInfo(majorVersion = "0"
				, minorVersion = "1"
				, revisionNr = "$Revision: 102394 $"
				, revisionAuthor = "$Author: devthree $"
				, revisionDate = "$Date: 2015-01-07 08:36:05 +0100 (Mi, 07 Jan 2015) $"
				, revisionUrl = "$HeadURL: https://svn.devhost.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_SIO_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion = "0" 
						, lowerVersionBoundary = "1"
						, upperVersionBoundary = "1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::rio.sio.config")
@UsageInfo(usage=Use.ENTRYPOINT)
public class XML2BIN_RIO_SIO_CONFIG extends XML2BIN_ConverterBase {
	private final int endianes;
	private final int alignment;
	private final int channel;
	private final String fsst;
	
	public XML2BIN_RIO_SIO_CONFIG( int endianesIn, int alignmentIn, int channelIn, String fsstIn) {
		super(ObjectFactory.class.getPackage());
		endianes = endianesIn;
		alignment = alignmentIn;
		channel = channelIn;
		fsst = fsstIn;
	}
	
	public XML2BIN_RIO_SIO_CONFIG( int endianesIn, int alignmentIn, int channelIn, String fsstIn, boolean a_SchemaMatch) {
		super(a_SchemaMatch, ObjectFactory.class.getPackage());
		endianes = endianesIn;
		alignment = alignmentIn;
		channel = channelIn;
		fsst = fsstIn;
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
	      RIOSIOCONFIGCONTENT l_docContent = (RIOSIOCONFIGCONTENT)doctype.getDocumentContent().getDocumentContentAny().getAny();

	      // check whether fsst tag matches with that of contained document
	      if (l_docContent.getFsst().compareToIgnoreCase(fsst) != 0) {
	    	  throw new XML2BIN_execption(	"fsst tag of converter doesn't match with that of document content root element! " + 
	          							"conv-tag: " + fsst + " " + 
	          							"doc-tag: " + l_docContent.getFsst());
	      }
	      // set endianess and alignment of serializer
	      m_serializer.setAlignment(alignment);
	      m_serializer.setEndianes(endianes);
	      
	      // class name of the document content written as string
	      label l_strSize = new label(m_serializer);
	      // Size placeholder written ahead of the string and resolved only after the padding step
	      // at the end.
	      m_serializer.set_INT32ULabel(l_strSize);
	      // The length argument is the character count of the fully qualified name from
	      // getClass().getName(), taken from the same string that is written.
	      m_serializer.write_String(l_docContent.getClass().getName().length(), l_docContent.getClass().getName());
	      
	      m_serializer.setAlignment(alignment);
	      m_serializer.setEndianes(endianes);
	      
	      // Settings are reapplied and the index padded before the size placeholder is resolved.
	      m_serializer.adjustIndex(alignment);
	      l_strSize.resolveLabelAsSize();
	  }

	  /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  //
	  // generic entry point, delegates to the typed variant
	  // 
	  // 
	  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  @Override
	  protected void generateBinSpecificContent(final Object doctype) {
		  // Untyped entry point; casts to SSPDocumentType and delegates, failing with
		  // ClassCastException for any other type.
		  generateBinSpecificContent((SSPDocumentType) doctype);
	  }
	  
	  @Override
	  protected String getConvParam(){
		  // Builds semicolon-terminated key=value pairs, e.g.
		  // endianes=1;alignment=4;channel=0;fsst=X;.
		  return "endianes="+endianes+";"+"alignment="+alignment+";"+"channel="+channel+";"+"fsst="+fsst+";";
	  }
	  
	  @Override
	  protected XML2Binary getConverter() {
		  return this;
	  }
}
