/*
 * Writes a PNIO device configuration as two size-prefixed sections under an overall length
 * placeholder. The diagnosis section holds its configuration MD5 bytes and a bit mask built from
 * seven alarm on/off settings. The assembly section holds the assembly list's MD5 bytes and each
 * module's id. Each section is padded with adjustIndex before its size placeholder is resolved,
 * and the overall length is filled last.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.RIOPNIODEVICECONFIG;
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.TModuleConfig;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.Iterator;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;

@OwnVersionInfo(majorVersion="0", minorVersion="1", revisionNr="$Revision: 108403 $",
  revisionAuthor="$Author: devtwo $",
  revisionDate="$Date: 2015-10-20 12:37:38 +0200 (Di, 20 Okt 2015) $",
  revisionUrl="$HeadURL: https://svn.devhost.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_PNIODEVICE_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary="1", upperVersionBoundary="2")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::rio.pnd.config")
@UsageInfo(usage=Use.ENTRYPOINT)
public class XML2BIN_RIO_PNIODEVICE_CONFIG extends XML2BIN_ConverterBase {
	private final int endianes;
	private final int alignment;
	private final int channel;
	private final String fsst;
	
	public XML2BIN_RIO_PNIODEVICE_CONFIG(int endianesIn, int alignmentIn, int channelIn, String fsstIn) {
		super(ObjectFactory.class.getPackage());
		endianes = endianesIn;
		alignment = alignmentIn;
		channel = channelIn;
		fsst = fsstIn;
	}
	
	public XML2BIN_RIO_PNIODEVICE_CONFIG(int endianesIn, int alignmentIn, int channelIn, String fsstIn, boolean a_SchemaMatch) {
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
	
	  @Override
	  protected void generateBinSpecificContent(final Object doctype) {
		  // Untyped entry point; casts to SSPDocumentType and delegates, failing with
		  // ClassCastException for any other type.
		  generateBinSpecificContent((SSPDocumentType) doctype);
	  }
	  
	  
	  /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  //
	  // main conversion process
	  // 
	  // here the specific conversion process takes place
	  //
	  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	  protected void generateBinSpecificContent(final SSPDocumentType doctype) {				
          // #########################################################
          // diagnosis settings as bit mask
		  long l_diagnosisSettings = 0;				
		  // obtain root of jaxb object
		  RIOPNIODEVICECONFIG l_docContent = (RIOPNIODEVICECONFIG)doctype.getDocumentContent().getDocumentContentAny().getAny();
		  // set endianess and alignment of serializer
		  m_serializer.setAlignment( alignment );
		  m_serializer.setEndianes( endianes );
          // header length
		  final label l_overallDataBlock = new label(m_serializer);
		  m_serializer.set_INT32ULabel(l_overallDataBlock);		  
		  final label l_diagnosisData = new label(m_serializer);
		  m_serializer.write_ByteArr(l_docContent.getDiagnosis().getTConfigId().getSSPIDMD5().getValue());
		  m_serializer.set_INT32ULabel(l_diagnosisData);	
		  // A setting counts as on only when its value upper-cased equals "ON", so "on" or "On"
		  // set the bit and any other text leaves it clear.
		  if (l_docContent.getDiagnosis().getSAlarmDiagRed().getValue().toUpperCase().equals("ON"))
		  {
			  // Bits 0 to 6 follow the order of the tests; e.g. only red diag and Mbus red on
			  // gives 0x1 | 0x4 = 0x5.
			  l_diagnosisSettings |= 0x0000000000000001L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmDiagOrange().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000002L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmMbusRed().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000004L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmFssnpRed().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000008L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmStsnpRed().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000010L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmFsforceYellow().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000020L;
		  }
		  if (l_docContent.getDiagnosis().getSAlarmStforceYellow().getValue().toUpperCase().equals("ON"))
		  {
			  l_diagnosisSettings |= 0x0000000000000040L;
		  }
		  // Held in a long but written as a 32-bit unsigned value; at most the low seven bits can
		  // be set.
		  m_serializer.write_INT32U(l_diagnosisSettings);		  
          m_serializer.adjustIndex(alignment);
          // Resolved after the padding step.
          l_diagnosisData.resolveLabelAsSize();
          final label l_assemblyData = new label(m_serializer);
		  m_serializer.write_ByteArr(l_docContent.getAssemblyList().getTConfigId().getSSPIDMD5().getValue());
		  m_serializer.set_INT32ULabel(l_assemblyData);	
		  List   l_moduleIds = null;
		  // Module ids are written in list order as 16-bit unsigned values with no count in front;
		  // an empty list writes none.
		  for (Iterator iterator = l_docContent.getAssemblyList().getModuleConfig().iterator(); iterator.hasNext();) {
			   TModuleConfig moduleConfig = (TModuleConfig) iterator.next();
			   m_serializer.write_INT16U(moduleConfig.getU16ModuleId().getValue());
		  }
		  m_serializer.adjustIndex(alignment);
		  l_assemblyData.resolveLabelAsSize();
		  
          // Resolved last so the overall length spans both sections.
          l_overallDataBlock.resolveLabelAsSize();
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
