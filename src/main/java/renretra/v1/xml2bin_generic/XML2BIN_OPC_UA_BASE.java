/*
 * Converts an OPC UA base configuration document into one flat binary record. The record holds the
 * host name, the port, the read-only port flag and read-only port, and the default locale,
 * followed by a counted list of calculated variables. Each calculated variable carries its
 * calculation value, its qualified name and a counted list of source variable names. Every string
 * goes through writeAsciiString as a length prefix followed by its bytes, so a reader has to
 * consume the fields in exactly the order generateBinSpecificContent writes them. Alignment is
 * fixed at 1, so no padding is inserted between fields.
 */
package renretra.v1.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v1.opc_ua.base.CalculatedVariable;
import com.dravera.ssp.xmlmodel.v1.opc_ua.base.OPCUABase;
import com.dravera.ssp.xmlmodel.v1.opc_ua.base.ObjectFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

//------------------------------------------------------------------------------
/**
 This is an entry class!
 **/
//------------------------------------------------------------------------------

@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="1", minorVersion="0", revisionNr="$Revision: 128830 $", revisionAuthor="$Author: asmith $", revisionDate="$Date: 2018-03-27 16:04:45 +0200 (Di, 27. Mrz 2018) $", revisionUrl="$HeadURL: https://svn.vendor.example/svn/ssp_src/trunk/platform/compiler/src/renretra/v1/renretra/xml2bin_generic/XML2BIN_OPC_UA_BASE.java $")
@SupportedVersionInfo(majorSupVersion="1",lowerVersionBoundary="0",upperVersionBoundary="0")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::opc_ua.base.v1")
public class XML2BIN_OPC_UA_BASE extends XML2BIN_ConverterBase	
{

	// variables which define binary format
	private final int endianess;
	private final int alignment;
	/**
	 * channel and fsst play no part in the binary layout; they only appear in the parameter string
	 * built by getConvParam.
	 */
	private final int channel;
	private final String fsst;
	
	// Maps used to store/cache technology IDs
	private HashMap idMap = new HashMap();

        // Property file name for static OPC UA IDs (tIdNames)
        private final String propertiesFile = "opc_ua.properties";

        // List of technology IDs stored for this binary
        private final String [] tidNames = { "OPC_UA_TID_SSPDOCUMENT_BASE"};


	/**
	 * Loads the technology ID entries named in tidNames from the properties file into idMap at
	 * construction time, so a missing or bad file shows up before any conversion.
	 */
	public XML2BIN_OPC_UA_BASE(int endianes, int alignment, int channel, String fsst)
	{
		super(ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = 1; // alignment parameter is ignored, always 1
		this.channel = channel;
		this.fsst = fsst;

                // Load tIdNames from property file
		SspIdEntry.load(this.propertiesFile, this.idMap, this.tidNames);
	}

	/**
	 * Same as the four-argument constructor, except that fileOption is passed on to the base
	 * class.
	 */
	public XML2BIN_OPC_UA_BASE(int endianes, int alignment, int channel, String fsst, boolean fileOption)
	{
		super(fileOption, ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = 1; // alignment parameter is ignored, always 1
		this.channel = channel;
		this.fsst = fsst;

                // Load tIdNames from property file
		SspIdEntry.load(this.propertiesFile, this.idMap, this.tidNames);
	}

        @Override
	public byte[] convertFile(String xmlSourceFile)	{  // for external use
		return super.convertFile(xmlSourceFile);
	}
        
        /**
         * The length prefix counts encoded bytes, not characters. The ASCII charset replaces
         * characters it cannot map with a single byte, so the two counts match; an empty string
         * writes only a zero length.
         */
        protected void writeAsciiString(String text)
        {
           try {
              // Convert string to byte array using ASCII format
              byte[] bytes = text.getBytes("ASCII");

              // Write length as 4 bytes to output file
              m_serializer.write_INT32U(bytes.length);

              // Write array (text) to output file
              m_serializer.write_ByteArr(bytes);
           } 
           catch (UnsupportedEncodingException e) {
              // This only happens if the JVM lacks the ASCII charset; rethrowing it aborts the
              // conversion instead of returning a record with a missing field.
              throw new XML2BIN_execption("OPC UA: Cannot convert string to ASCII");
           }
        }

	// main function to generate binary content
	protected void generateBinSpecificContent(SSPDocumentType sspDocument)
	{
		// These settings must be in place before the first write, because every later write uses
		// them.
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianess);
  		// The document content must be an OPCUABase; any other content type fails at this cast.
  		OPCUABase opcConfig = (OPCUABase)sspDocument.getDocumentContent().getDocumentContentAny().getAny();


                // Write/translate OPC UA base configuration data to 
                // output (binary) file
                // -->

                writeAsciiString(opcConfig.getHostName().getValue());
                // The port follows the host name's length and bytes directly, since alignment 1
                // adds no padding.
                m_serializer.write_INT16U(opcConfig.getPort().getValue());
                // The flag and the read-only port are both written whatever the flag's value, so
                // the layout stays fixed.
                m_serializer.write_TBOOL(opcConfig.getActivateReadOnlyPort().getValue());
                m_serializer.write_INT16U(opcConfig.getReadOnlyPort().getValue());
                writeAsciiString(opcConfig.getDefaultLocale().getValue());
                
                List cvList = opcConfig.getCalculatedVariables().
                                          getCalculatedVariable();
                int calcVariableCount = cvList.size();
                // Writing the count first tells the reader how many entries follow; an empty list
                // writes only 0.
                m_serializer.write_INT32U(calcVariableCount);
                for ( int varCount=0; varCount < calcVariableCount; varCount++ ) {
                    CalculatedVariable oneVariable = 
                      (CalculatedVariable)(cvList.get(varCount));
                    // Example: calculation 2, name "A.B" and one source "X" give INT32U 2, INT32U
                    // 3, "A.B", INT32U 1, INT32U 1, "X".
                    m_serializer.write_INT32U(oneVariable.getCalculation().getValue());
                    writeAsciiString(oneVariable.getFqn().getValue());
                    
                    List sourceVarCol = 
                      oneVariable.getSourceVariables().getFqn();
                    int sourceVariables = sourceVarCol.size();
                    m_serializer.write_INT32U(sourceVariables);
                    for (int i=0; i < sourceVariables; i++) {
                      StringDC oneString = (StringDC)sourceVarCol.get(i);
                      writeAsciiString(oneString.getValue());
                    }
                    
                }
        }



	/**
	 * The base class calls this untyped entry point, which casts to SSPDocumentType and dispatches
	 * to the typed overload.
	 */
	@Override
	protected void generateBinSpecificContent(Object o) 
	{
		generateBinSpecificContent((SSPDocumentType)o);
	}

	@Override
	protected String getConvParam() {
		// Reports the stored alignment, which is always 1 whatever value was passed in.
		return("endianes="+endianess+";alignment="+alignment+";channel="+channel+";fsst="+fsst+";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}
}
