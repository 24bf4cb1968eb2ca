/*
 * Serializes an MBUS diagnostics document as a three-level nested table: error code mapping
 * classes, each holding mapping numbers, each holding diagnostic item base parameters. At the two
 * outer levels, each entry gets a size placeholder and a child-count placeholder, then its own
 * fields. The next level is then called and returns how many children it wrote, and that number
 * fills the count slot. The table sits behind an overall length placeholder and a class-count
 * placeholder, both filled at the end of generateBinSpecificContent.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.diag.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.diag.RIOMBUSDIAGNOSTICSCONTENT;
import com.dravera.ssp.xmlmodel.rio.diag.RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass;
import com.dravera.ssp.xmlmodel.rio.diag.RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass.TErrorCodeMappingNumber;
import com.dravera.ssp.xmlmodel.rio.diag.RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass.TErrorCodeMappingNumber.TSSPDiagItemBaseParameters;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.Iterator;
import java.util.List;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;

@OwnVersionInfo(majorVersion = "0"
				, minorVersion = "1"
				, revisionNr = "$Revision: 102306 $"
				, revisionAuthor = "$Author: devone $"
				, revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $"
				, revisionUrl = "$HeadURL: https://svn.devhost.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_MBUS_DIAGNOSTICS.java $")
@SupportedVersionInfo(majorSupVersion = "0" 
						, lowerVersionBoundary = "1"
						, upperVersionBoundary = "1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::rio.mbus.diag.config.v1")
@UsageInfo(usage=Use.ENTRYPOINT)
public class XML2BIN_RIO_MBUS_DIAGNOSTICS extends XML2BIN_ConverterBase {
	private final int endianes;
	private final int alignment;
	private final int channel;
	private final String fsst;
	
	public XML2BIN_RIO_MBUS_DIAGNOSTICS( int endianesIn, int alignmentIn, int channelIn, String fsstIn) {
		super(ObjectFactory.class.getPackage());
		endianes = endianesIn;
		alignment = alignmentIn;
		channel = channelIn;
		fsst = fsstIn;
	}
	
	public XML2BIN_RIO_MBUS_DIAGNOSTICS( int endianesIn, int alignmentIn, int channelIn, String fsstIn, boolean a_SchemaMatch) {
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
	      // set endianess and alignment of serializer
	      m_serializer.setAlignment(alignment);
	      // Endianess is fixed before the first write so every value below is emitted with the
	      // same setting.
	      m_serializer.setEndianes(endianes);
	      	      
	      RIOMBUSDIAGNOSTICSCONTENT l_docContent = (RIOMBUSDIAGNOSTICSCONTENT)doctype.getDocumentContent().getDocumentContentAny().getAny();

	      // prepare overall data block lenght
          final label l_overallDataBlock = new label(m_serializer);
          // Overall length, resolved after the full class table so it spans the class count and
          // every nested entry.
          m_serializer.set_INT32ULabel(l_overallDataBlock);
          
          // -----------------
	      // Error Code Mapping Class		
          // -----------------
          final label lTErrorCodeMappingClassList = new label( m_serializer );
          // The class count is only known once iGenerateBinErrorCodeMappingClassContent returns,
          // so the slot is placed first and filled with that return value; a document with two
          // classes gets 2.
          m_serializer.set_INT32ULabel(lTErrorCodeMappingClassList);

          lTErrorCodeMappingClassList.resolveLabelAsValue(iGenerateBinErrorCodeMappingClassContent(l_docContent.getTErrorCodeMappingClass()), SerializerTypes.INT32U);
                	            
          l_overallDataBlock.resolveLabelAsSize();
          
	      m_serializer.setAlignment(alignment);
	      m_serializer.setEndianes(endianes);
	      // The settings are reapplied and adjustIndex runs only after the overall length has been
	      // resolved.
	      m_serializer.adjustIndex(alignment);
	  }

	  /**
	   * Writes one entry per mapping class and returns how many were written; an empty list writes
	   * nothing and returns 0. Each entry holds a size slot, a number-count slot, the error class
	   * byte, then its mapping number entries.
	   */
	  protected int iGenerateBinErrorCodeMappingClassContent(final List tErrorCodeMapperClassList) {
    	int lElementCount = 0;
    	
        // Both labels are created once and placed again at the start of every loop pass, and each
        // is resolved within that same pass, so both resolve calls must stay inside the loop.
        label lOneErrorCodeMappingClassEntry = new label(m_serializer);
        label lTSSPDiagItemParamContentList = new label(m_serializer);
        if (!(tErrorCodeMapperClassList.isEmpty())){
            final Iterator iter = tErrorCodeMapperClassList.iterator();
            while (iter.hasNext()) {
            	lElementCount++;    			
            	m_serializer.set_INT32ULabel(lOneErrorCodeMappingClassEntry);           		
            	m_serializer.set_INT32ULabel(lTSSPDiagItemParamContentList);    
            		final RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass lOneErrorCodeMappingClass = (TErrorCodeMappingClass) iter.next();
    				m_serializer.write_INT8U(lOneErrorCodeMappingClass.getU8PSSuErrorClass().getValue());    				
    				// Filled with the count returned by the number level, e.g. 3 when the class
    				// holds three mapping numbers.
    				lTSSPDiagItemParamContentList.resolveLabelAsValue(iGenerateBinErrorCodeMappingNumberContent(lOneErrorCodeMappingClass.getTErrorCodeMappingNumber()), SerializerTypes.INT32U);
                // Resolved last so the entry size covers its nested numbers and base parameters.
                lOneErrorCodeMappingClassEntry.resolveLabelAsSize();
            }
        }
    	return(lElementCount);
	  }
	  
	  /**
	   * Same pattern one level down: per mapping number, a size slot, a parameter-count slot, the
	   * error number byte and the parameter set type byte, followed by its base parameters;
	   * returns the entry count, 0 for an empty list.
	   */
	  protected int iGenerateBinErrorCodeMappingNumberContent(final List tErrorCodeMappingNumberList) {
    	int lElementCount = 0;
    	
        label lOneErrorCodeMappingNumberEntry = new label(m_serializer);
        label lTSSPDiagItemParamContentList = new label(m_serializer);
        if (!(tErrorCodeMappingNumberList.isEmpty())){
            final Iterator iter = tErrorCodeMappingNumberList.iterator();
            while (iter.hasNext()) {
            	lElementCount++;    			
            	m_serializer.set_INT32ULabel(lOneErrorCodeMappingNumberEntry);           		
            	m_serializer.set_INT32ULabel(lTSSPDiagItemParamContentList);    
            		final RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass.TErrorCodeMappingNumber lOneErrorCodeMappingNumber = (TErrorCodeMappingNumber) iter.next();
    				m_serializer.write_INT8U(lOneErrorCodeMappingNumber.getU8PSSuErrorNumber().getValue());
    				m_serializer.write_INT8U(lOneErrorCodeMappingNumber.getU8PSSuEModuleParameterSetType().getValue());
    				lTSSPDiagItemParamContentList.resolveLabelAsValue(iGenerateBinDiagItemBaseParametersContent(lOneErrorCodeMappingNumber.getTSSPDiagItemBaseParameters()), SerializerTypes.INT32U);
                lOneErrorCodeMappingNumberEntry.resolveLabelAsSize();
            }
        }
    	return(lElementCount);
	  }
	  
	  /**
	   * Innermost level: each record is written flat as an SSP id, a one-byte parameter count and
	   * a 32-bit state, with no size or count slot of its own; the returned record count fills the
	   * enclosing number entry's count slot.
	   */
	  protected int iGenerateBinDiagItemBaseParametersContent(final List tSSPDiagItemBaseParametersList) {
	    	int lElementCount = 0;
	    	
	      if (!(tSSPDiagItemBaseParametersList.isEmpty())){
	          final Iterator iter = tSSPDiagItemBaseParametersList.iterator();
	          while (iter.hasNext()) {
	          	lElementCount++;    			
	      			final RIOMBUSDIAGNOSTICSCONTENT.TErrorCodeMappingClass.TErrorCodeMappingNumber.TSSPDiagItemBaseParameters lOneTSSPDiagItemBaseParameters = (TSSPDiagItemBaseParameters) iter.next();
	  				m_serializer.write_SSP_ID(lOneTSSPDiagItemBaseParameters.getTIDSSPDiagMessageID().getValue());
	  				m_serializer.write_INT8U(lOneTSSPDiagItemBaseParameters.getU8SSPDiagItemParamCount().getValue());
	  				m_serializer.write_INT32U(lOneTSSPDiagItemBaseParameters.getU32SSPDiagItemState().getValue());
	          }
	      }
	    	return(lElementCount);
	  } 
	  /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  //
	  // generic entry point, delegates to the typed variant
	  // 
	  // 
	  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  @Override
	  protected void generateBinSpecificContent(final Object doctype) {
		  // Casts the untyped document and delegates; any other type fails with
		  // ClassCastException.
		  generateBinSpecificContent((SSPDocumentType) doctype);
	  }
	  
	  @Override
	  protected String getConvParam(){
		  // Reports the four constructor settings as semicolon-terminated key=value pairs.
		  return "endianes="+endianes+";"+"alignment="+alignment+";"+"channel="+channel+";"+"fsst="+fsst+";";
	  }
	  
	  @Override
	  protected XML2Binary getConverter() {
		  return this;
	  }
}
