package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.config.mbus.adress.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.config.mbus.adress.RIOMBUSADRESSCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converts an M-bus module address list into tagged one-byte entries under a size label. It first
 * checks that the modules, the document root and the converter mode agree on FS or ST.
 */
@UsageInfo(usage=Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="0", minorVersion="1", 
		revisionNr = "$Revision: 156058 $" , 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2021-10-11 17:17:00 +0200 (Mo, 11 Okt 2021) $",
        revisionUrl= "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_CONFIG_MBUS_ADRESS.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary="2", upperVersionBoundary="2")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.mbus.adr.config.v1")
public class XML2BIN_RIO_CONFIG_MBUS_ADRESS extends XML2BIN_ConverterBase {
    
	 /**
	  * Tags are written as single bytes, each ahead of its entry.
	  */
	 private final short MODULE_LIST_TAG = 0x0004;
	 private final short FS_CYCLE_TIME_TAG = 0x0005;
	 private final short ST_CYCLE_TIME_TAG = 0x0006;
	 //flags for this document
	 private final short FS_FLAG = 0x0001;
	 private final short ST_FLAG = 0x0002;
	 private final short FS_OFFSET_TAG = 0x0014;
	 private final short ST_OFFSET_TAG = 0x0015;
	 /**
	  * The module count is written as one byte; the limit keeps it well inside that range.
	  */
	 private final short MODULE_LIST_MAX_ENTRIES = 64;
	
	 
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsstMode;
    /**
     * The offsets only ever rise during a conversion. Each conversion starts them at 0.
     */
    private int fsOffset = 0;
    private int stOffset = 0;

    public XML2BIN_RIO_CONFIG_MBUS_ADRESS(int endianness, int alignment, int channel, String fsstMode) {
    	super(ObjectFactory.class.getPackage());
    	this.endianness=endianness;
    	this.alignment=alignment;
    	this.channel=channel;
    	this.fsstMode=fsstMode;
    }

    public XML2BIN_RIO_CONFIG_MBUS_ADRESS(int endianness, int alignment, int channel, String fsstMode,
			boolean validate) {
    	 super(validate, ObjectFactory.class.getPackage());
    	 this.endianness=endianness;
    	 this.alignment=alignment;
    	 this.channel=channel;
    	 this.fsstMode=fsstMode;
	}

    @Override
    public byte[] convertFile(String xmlFileName) {
        return super.convertFile(xmlFileName);
    }

    protected void generateBinSpecificContent(SSPDocumentType content) {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianness);
        fsOffset = 0;
        stOffset = 0;
    	
        RIOMBUSADRESSCONTENT rioConf = (RIOMBUSADRESSCONTENT)content.getDocumentContent().getDocumentContentAny().getAny();
               
        //fill module aray
        int arraySize = rioConf.getAu16ReferenceModuleNumber().size();
        //no FS or ST modules seen yet
        short moduleListFlags = 0;

        //error checking
        //compare FS/ST attribute in document root with FS/ST converter mode
    	if (!fsstMode.equalsIgnoreCase(rioConf.getFsst())) {
    		// The comparison ignores case, so a root attribute "FS" matches converter mode "fs".
    		throw new XML2BIN_execption("MbusAddress error: incompatible FSST attributes for ContentRoot "+ rioConf.getFsst() +
    				" and converter mode "+fsstMode);
    	}
    	//ST converter not allowed for secondary channel
    	if (fsstMode.equalsIgnoreCase("st") && channel==2) {
    		throw new XML2BIN_execption("MbusAddress error: ST converter for channel 2 not allowed");
    	}
    	//ST converter not allowed for secondary channel
    	if (fsstMode.equalsIgnoreCase("st") && channel==2) {
    		throw new XML2BIN_execption("MbusAddress error: ST converter for channel 2 not allowed");
    	}
        //check module-number limit
        if (arraySize > MODULE_LIST_MAX_ENTRIES) {
            // Example: 65 modules are rejected, 64 are accepted.
            throw new XML2BIN_execption("MbusAddress error: nbr of modules" 
                          + arraySize 
                          +	"exceeds limit (" + MODULE_LIST_MAX_ENTRIES + ").");
        }
        //iterate over all module addresses
        for (int i = 0; i < arraySize; i++) {
  			// set flags in module list descriptor 
  			// and check if module addresses are consistent with fs st attributes
  			  if ((rioConf.getAu16ReferenceModuleNumber().get(i).getValue()
        		       & 0x0800)==0x0800)  {
          		  // Bit 0x0800 decides the kind. 0x0A00 has it and counts as FS; 0x0720 lacks it
          		  // and counts as ST. The entry's own fsst attribute must agree with that bit.
          		  moduleListFlags |= FS_FLAG;
            	  //module-list entry is FS
            	  if (!rioConf.getAu16ReferenceModuleNumber().get(i).getFsst().equalsIgnoreCase("fs")) {
            		  throw new XML2BIN_execption(
            				  "MbusAddress error: ST attribute for FS module type at module list index " + i);
            	  }
              } else {
            	  moduleListFlags |= ST_FLAG;
            	  //module-list entry is ST
            	  if (!rioConf.getAu16ReferenceModuleNumber().get(i).getFsst().equalsIgnoreCase("st")) {
              		  throw new XML2BIN_execption(
              				  "MbusAddress error: FS attribute for ST module type at module list index " + i);
              	  }
              }            
        }

		//check fs st consistency
        //if FS modules are in the module list, just FS converter can be used
        if ((moduleListFlags & FS_FLAG)==FS_FLAG &&
        		!fsstMode.equalsIgnoreCase("fs")) {
        	// FS_FLAG is 1, so this test holds for any list with FS modules, mixed ones included.
        	// Such lists therefore need the FS converter.
        	throw new XML2BIN_execption(
        			"MbusAddress error: wrong ST converter " +
        			"although FS modules in module list");
        }
        //if just ST flag is set, just ST converter can be used
        if (moduleListFlags == ST_FLAG && !fsstMode.equalsIgnoreCase("st")) {
        	// Only a pure ST list (flags exactly 2) requires the ST converter. An empty list
        	// leaves the flags at 0 and passes both checks.
        	throw new XML2BIN_execption(
        			"MbusAddress error: wrong FS converter " +
        			"although pure ST module list");
        }

        //now check offset flags
        for (int i = 0; i < arraySize; i++) {
  			  // Every module value must appear in this switch, or conversion fails even after
  			  // passing the bit check. ST values raise stOffset to at least 1, 0x630 raises it to
  			  // 2, and FS values raise fsOffset to 1.
  			  switch (rioConf.getAu16ReferenceModuleNumber().get(i).getValue()) {
	  			case 512:  //0x200
	  			case 768:  //0x300
	  			case 769:  //0x301
	  			case 784:  //0x310
	  			case 800:  //0x320
	  			case 801:  //0x321
	  			case 803:  //0x323
	  			case 804:  //0x324
	  			case 1024: //0x400
	  			case 1025: //0x401
	  			case 1280: //0x500
	  			case 1281: //0x501
	  			case 1296: //0x510
	  			case 1824: //0x720
	  				if (stOffset < 1) {
	  					stOffset = 1;
	  				}
	  				break;
	  			case 1584: //0x630
	  				if (stOffset < 2) {
	  					stOffset = 2;
	  				}
	  				break;
	  			case 2048: //0x800
	  			case 2049: //0x801
	  			case 2050: //0x802
	  			case 2560: //0xA00
	  			case 2816: //0xB00
	  			case 2817: //0xB01
	  			case 2832: //0xB10
	  			case 2833: //0xB11
	  			case 3072: //0xC00
	  			case 3073: //0xC01
	  			case 3075: //0xC03
	  			case 3584: //0xE00
	  			case 3841: //0xF01
	  			case 3857: //0xF11
	  				if (fsOffset < 1) {
	  					fsOffset = 1;
	  				}
	  				break;
	  			default: 
	  				throw new XML2BIN_execption(
	  						"MbusAddress error: not supported module type "+
	  						rioConf.getAu16ReferenceModuleNumber().get(i).getValue());
  			  }
        }
   
       //label for temp size
       label sizeLabel = new label(m_serializer);
       // Placeholder for the content size, resolved at the very end.
       m_serializer.set_INT32ULabel(sizeLabel);
        //end label for size

       //write module list address array
       m_serializer.write_INT8U(MODULE_LIST_TAG);
       // The count byte comes first, then one 16-bit value per module in document order.
       m_serializer.write_INT8U(arraySize);
       for (int i = 0; i < arraySize; i++) {
       	   m_serializer.write_INT16U(rioConf.getAu16ReferenceModuleNumber().get(i).getValue());
       }
       
       //write FS cycle time
       //if fs modules in module list
       if ((moduleListFlags & FS_FLAG)==FS_FLAG) {
    	   // The cycle time is divided by 1000 and written as one byte; for example, 20000 becomes
    	   // 20.
    	   m_serializer.write_INT8U(FS_CYCLE_TIME_TAG);
    	   m_serializer.write_INT8U(
    			   rioConf.getU32FSCycleTime().getValue()/1000);
      }

       //write ST cycle time
       //if st modules only on channel 1
       if (channel==1) {
    	   // ST entries are written only on channel 1. An FS converter on channel 2 with a mixed
    	   // list therefore omits both ST cycle time and ST offset.
    	   if ((moduleListFlags & ST_FLAG)==ST_FLAG) {
    		   m_serializer.write_INT8U(ST_CYCLE_TIME_TAG);
    		   m_serializer.write_INT8U(
    				   rioConf.getU32STCycleTime().getValue()/1000);
    	   }
       }
     
       //write fs offset flag
       if ((moduleListFlags & FS_FLAG)==FS_FLAG) {
    	   // Written only when the list holds FS modules; an empty list writes no cycle time or
    	   // offset entries at all.
    	   m_serializer.write_INT8U(FS_OFFSET_TAG);
    	   m_serializer.write_INT8U(fsOffset);
       }

       //write st offset flag for channel 1, if st modules are in the module list
       if (channel==1) { 
    	   if ((moduleListFlags & ST_FLAG) == ST_FLAG) {
    	       m_serializer.write_INT8U(ST_OFFSET_TAG);
    	       m_serializer.write_INT8U(stOffset);
    	   }
       }
       
       // The size label is resolved only after the alignment padding, so the padding is already in
       // place when the size is taken.
       m_serializer.setAlignment(this.alignment);
       m_serializer.setEndianes(this.endianness);
       m_serializer.adjustIndex(this.alignment);
       
       //size label
       sizeLabel.resolveLabelAsSize();
    }

	@Override
    protected void generateBinSpecificContent(Object documentTypeToConvert) {
    	generateBinSpecificContent((SSPDocumentType)documentTypeToConvert);
    }

	
	@Override
    protected String getConvParam() {
	    return "endianes=" + this.endianness + ";" + "alignment=" + this.alignment + ";" + "channel=" + this.channel
				+ ";" + "fsst=" + this.fsstMode + ";";
	}

	@Override
    protected XML2Binary getConverter() {
		return this;
	}
	

}
