/*
 * Orders model objects for sorting, choosing the sort key from the runtime class of the first
 * object and casting the second object to the same type, so both objects being compared must share
 * a class. App objects sort by index and then by sub-index, and the three other supported types
 * sort by a packet id read as a long. Any other class throws XML2BIN_execption.
 */
package renretra.v1.comparison;

import com.dravera.ssp.xmlmodel.v1.nm.config.snet.SSPNMCONFIGSNET;
import com.dravera.ssp.xmlmodel.v1.nm.safetynet.TSSPNMAPPOBJLIST;
import com.dravera.ssp.xmlmodel.v1.nm.safetynet.XSNETRXSPDOCOMMUNICATIONCONFIGComplexType;
import com.dravera.ssp.xmlmodel.v1.nm.safetynet.XSNETSHBEXPECTEDRESPONSECONFIGComplexType;

import java.util.Comparator;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * compares two objects by their index or pid, depending on the class of the first object
 */
public class ObjectOrderComparator implements Comparator {
    
    /** compares two objects
     * 
     * @param o1 object 1
     * @param o2 object 2
     * @return 0 equal, negative o1 smaller, positive o1 larger
     */
    @Override
    public int compare(Object o1, Object o2) {
        int ret = 0;
        
        // getName writes nested classes with '$' separators, so the strings below use '$' and must
        // match the full binary name exactly.
        String className = o1.getClass().getName();
        if (className.equals("com.dravera.ssp.xmlmodel.v1.nm.safetynet.TSSPNMAPPOBJLIST$SSPNMAPPOBJ")) {
            // Example: index 5 against index 3 gives 2, which ranks o1 after o2.
            ret = ((TSSPNMAPPOBJLIST.SSPNMAPPOBJ) o1).getU16Index() - ((TSSPNMAPPOBJLIST.SSPNMAPPOBJ) o2).getU16Index();

            if (ret == 0) {
                // The sub-index breaks ties only; (5,2) against (5,7) gives -5.
                ret = ((TSSPNMAPPOBJLIST.SSPNMAPPOBJ) o1).getU8SubIndex() - ((TSSPNMAPPOBJLIST.SSPNMAPPOBJ) o2).getU8SubIndex();
            }
        } else
            if (className.equals("com.dravera.ssp.xmlmodel.v1.nm.safetynet.XSNETRXSPDOCOMMUNICATIONCONFIGComplexType")) {
                long u32Pid1 = ((XSNETRXSPDOCOMMUNICATIONCONFIGComplexType) o1).getXSNETRXPACKETCOMMUNICATIONCONFIG().getU32Pid();
                long u32Pid2 = ((XSNETRXSPDOCOMMUNICATIONCONFIGComplexType) o2).getXSNETRXPACKETCOMMUNICATIONCONFIG().getU32Pid();
                // Long.compare returns only the sign of the order, so two large pids cannot
                // produce a wrong result the way a difference cast to int could.
                ret = Long.compare(u32Pid1, u32Pid2);
            } else if (className.equals("com.dravera.ssp.xmlmodel.v1.nm.config.snet.SSPNMCONFIGSNET$SSPNMFSCONFIGURATION$SSPNMFSSHEARTBEATCONFIGURATION$FSSHBConsumerList$FSSHBConsumer")) {
                long u32Pid1 = ((SSPNMCONFIGSNET.SSPNMFSCONFIGURATION.SSPNMFSSHEARTBEATCONFIGURATION.FSSHBConsumerList.FSSHBConsumer) o1).getU32SHBPid().getValue();
                long u32Pid2 = ((SSPNMCONFIGSNET.SSPNMFSCONFIGURATION.SSPNMFSSHEARTBEATCONFIGURATION.FSSHBConsumerList.FSSHBConsumer) o2).getU32SHBPid().getValue();
                ret = Long.compare(u32Pid1, u32Pid2);
            } else if (className.equals("com.dravera.ssp.xmlmodel.v1.nm.safetynet.XSNETSHBEXPECTEDRESPONSECONFIGComplexType")) {
                long u32Pid1 = ((XSNETSHBEXPECTEDRESPONSECONFIGComplexType) o1).getRxPacketConfig().getU32Pid();
                long u32Pid2 = ((XSNETSHBEXPECTEDRESPONSECONFIGComplexType) o2).getRxPacketConfig().getU32Pid();
                ret = Long.compare(u32Pid1, u32Pid2);
            } else {
                // An unsupported class ends the whole sort with this exception.
                throw (new XML2BIN_execption("Unsupported class for comparator: " + className));
            }

        return ret;
    }
}
