/*
 * Converts an SSPDMCONFIG document into a binary object for the channel given at construction,
 * writing through the serializer inherited from the base converter. The constructors load two id
 * tables from property files. sfwConfigs supplies the id and class attribute written at the head
 * of each nested object, and rplConfigs supplies the fixed task slots whose lowercase names fill
 * rplTaskNames. generateBinSpecificContent writes the outer object, then the common config, the SE
 * group list and the SE list, and buildTaskLists checks and places the cyclic tasks before writing
 * the PLC user task list and the data flow task list. Each object opens with a label that is
 * filled with its size after padding, and counts not known in advance are written through further
 * labels filled as values.
 */
package renretra.v1.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDChannelType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v1.dm.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMCOMMONCONFIGType;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMCONFIG;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMCYCLICTASKLISTType;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMCYCLICTASKType;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMSEGROUPLISTType;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMSEGROUPType;
import com.dravera.ssp.xmlmodel.v1.dm.config.SSPDMSELISTType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converter for sfw.dm.config.v1 documents.
 * 
 */
@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="1", minorVersion="1", revisionNr="$Revision: 62550 $", revisionAuthor="$Author: jdoe $", revisionDate="$Date: 2010-04-21 10:54:29 +0200 (Mi, 21 Apr 2010) $", revisionUrl="$HeadURL: https://svn.example/ssp/src/branches/developer/msample/ProjectRootInfo/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DM_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion="1", lowerVersionBoundary="1", upperVersionBoundary="1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::sfw.dm.config.v1")

public class XML2BIN_DM_CONFIG 
               extends XML2BIN_ConverterBase 
{
	/**
	 * Passed to setEndianes before every object is written and again before it is padded; also
	 * reported by getConvParam.
	 */
	private final int endianes;
	/**
	 * Serves both as the serializer alignment and as the multiple that adjustIndex pads each
	 * object to.
	 */
	private final int alignment;
    /**
     * Only document entries whose chid equals this value are written; the SE group writers accept
     * only 1 or 2 here.
     */
    private final int channelId;
    /**
     * Within this class it is read only by getConvParam.
     */
    private final String fsst; 

    /*sfw properties*/
    private HashMap sfwConfigs = new HashMap();
    /**
     * Read by SspIdEntry.load in both constructors to fill sfwConfigs.
     */
    private final String sfwPropertiesFile = "sfw.properties";
    /**
     * Keys looked up in sfwConfigs; each writer takes the id and class attribute under its own
     * key, and SSP_INVALID_SSP_ID is written in place of an eventbroker or databroker document id
     * when the channel has none.
     */
    private final String[] sfwIds = new String[] {
    		"SFW_DM_TSSPDMCONFIG",
    		"SFW_DM_TCOMMONCONFIG",
    		"SFW_DM_TSEGROUPLIST",
    		"SFW_DM_TSEGROUP",
    		"SFW_DM_TSELIST",
    		"SFW_DM_TPLCUSERTASKLIST",
    		"SFW_DM_TDATAFLOWTASKLIST",
    		"SSP_INVALID_SSP_ID"
    };
    /*RPL properties*/
    private HashMap rplConfigs = new HashMap();
    /**
     * Read by init to fill rplConfigs.
     */
    private final String rplPropertiesFile = "rpl.properties";
    /**
     * Three FS slots then three ST slots, repeated three times; this order becomes the order of
     * rplTaskNames, which sets the per-kind ordinals in buildTaskLists and the order in which PLC
     * user tasks are written.
     */
    private final String[] rplIds = new String[] {
    		"RPL_FS_USER_TASK_1","RPL_FS_USER_TASK_2","RPL_FS_USER_TASK_3",
    		"RPL_ST_USER_TASK_1","RPL_ST_USER_TASK_2","RPL_ST_USER_TASK_3",
    		"RPL_FS_USER_TASK_4","RPL_FS_USER_TASK_5","RPL_FS_USER_TASK_6",
    		"RPL_ST_USER_TASK_4","RPL_ST_USER_TASK_5","RPL_ST_USER_TASK_6",
    		"RPL_FS_USER_TASK_7","RPL_FS_USER_TASK_8","RPL_FS_USER_TASK_9",
    		"RPL_ST_USER_TASK_7","RPL_ST_USER_TASK_8","RPL_ST_USER_TASK_9"
    };
    /**
     * Lowercase RPL slot names in rplIds order, compared against lowercased thread names from the
     * document; filled once by init.
     */
    private final ArrayList rplTaskNames = new ArrayList();
    
    /**
     * Both constructors set the fields, load the sfw table and then call init, so both tables are
     * filled before any conversion runs.
     */
    public XML2BIN_DM_CONFIG(int endianes, int alignment, int channel, String fsst) {
    	super(ObjectFactory.class.getPackage());
        this.endianes = endianes;
        this.alignment = alignment;
        this.channelId = channel;
        this.fsst = fsst;
		// Fills sfwConfigs with SspIdEntry objects under the keys in sfwIds; every writer casts a
		// lookup from this map.
		SspIdEntry.load(sfwPropertiesFile, sfwConfigs, sfwIds);
		init();
    }

    /**
     * Same as the other constructor, except that the validate flag is passed on to the base class.
     */
    public XML2BIN_DM_CONFIG(int endianes, int alignment, int channel, String fsst, boolean validate) {
    	super(validate, ObjectFactory.class.getPackage());
        this.endianes = endianes;
        this.alignment = alignment;
        this.channelId = channel;
        this.fsst = fsst;
		SspIdEntry.load(sfwPropertiesFile, sfwConfigs, sfwIds);
		init();
    }    
    
    /**
     * Each of the 18 RPL keys is looked up and cast to SspIdEntry; a lookup that returns null
     * fails here with a NullPointerException, so construction needs every key to be present in the
     * loaded table.
     */
    private void init(){
		SspIdEntry.load(rplPropertiesFile, rplConfigs, rplIds);
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_1")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_2")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_3")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_1")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_2")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_3")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_4")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_5")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_6")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_4")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_5")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_6")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_7")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_8")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_FS_USER_TASK_9")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_7")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_8")).getName().toLowerCase());
		rplTaskNames.add(((SspIdEntry) rplConfigs.get("RPL_ST_USER_TASK_9")).getName().toLowerCase());
		// The list is complete after these 18 adds and is only read afterwards.
		rplTaskNames.trimToSize();
    }
    
    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public byte[] convertFile(String filename) {
        return super.convertFile(filename);
    }

    /**
     * Writes the whole outer object: header, nested objects, padding, then its size.
     */
    protected void generateBinSpecificContent(SSPDocumentType xml)
    {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);

        // define temporary reference for label
        label lSfwConfig = new label(m_serializer);

        // Registers lSfwConfig as the INT32U size field of the outer object; it is resolved last,
        // so the size covers every nested object written below.
        m_serializer.set_INT32ULabel(lSfwConfig);
        

		// Assumes the document content is an SSPDMCONFIG; any other content fails the cast with a
		// ClassCastException.
		SSPDMCONFIG sspDmConfig = (SSPDMCONFIG)xml.getDocumentContent().getDocumentContentAny().getAny(); // read the xml
		// Every object in this converter starts with its SSP id followed by its class attribute,
		// both taken from sfwConfigs.
		m_serializer.write_SSP_ID(((SspIdEntry)sfwConfigs.get("SFW_DM_TSSPDMCONFIG")).getId());
		m_serializer.write_INT32U(((SspIdEntry)sfwConfigs.get("SFW_DM_TSSPDMCONFIG")).getClassAttribute()); //class attribute
		// Nested objects follow in a fixed order: common config, SE group list, SE list, and then
		// the two task lists written by buildTaskLists.
		writeCommonConfig(sspDmConfig);
		writeSeGroupList(sspDmConfig);
		writeSeList(sspDmConfig);

		// Writes the PLC user task list and then the data flow task list, both after every cyclic
		// task has passed its checks.
		buildTaskLists(sspDmConfig);
        
        // Alignment and byte order are set again before padding, so the padding of the outer
        // object uses the converter's settings.
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);
        // pad the object to a multiple of the alignment
        m_serializer.adjustIndex(alignment);
        //resolve the label
        lSfwConfig.resolveLabelAsSize();
    }

    /**
     * Validates the cyclic tasks, sorts the IO tasks by cycle time, assigns each PLC task to one
     * RPL slot, and then writes both task lists.
     */
    private void buildTaskLists(SSPDMCONFIG sspDmConfig) 
	{
		// Maps each RPL name to its ordinal within its kind, from 1 to 9.
		HashMap mapTasksAndTypes = new HashMap();
		// Maps each RPL name to true for an FS slot and false for an ST slot.
		HashMap mapTasksAndFsSt = new HashMap();
		// Holds every RPL name, first with null and then with the PLC task assigned to it; its key
		// set also defines which PLC task names are valid.
		HashMap tempMapForCheckTask = new HashMap();
		// Names of every task already placed, IO and PLC alike, used to refuse a second task with
		// the same name.
		ArrayList fsStTasksAsMarker = new ArrayList();
		// IO tasks kept in ascending cycle-time order.
		ArrayList tempArrayListForCheck = new ArrayList();
		/*
		 * Read max number of threads out of the configuration HashMaps -> there can
		 * be up to 18 threads
		 */

		SSPDMCYCLICTASKLISTType dataFlowCyclicTaskList = sspDmConfig.getDataFlowCyclicTaskList();
		
		int fsthreads = 0;
		int stthreads = 0;
		int i = 0;
		// Example for the 18 names: FS1, FS2 and FS3 get FS ordinals 1 to 3, then fsthreads
		// reaches 3 and i turns 1; ST1 to ST3 get ST ordinals 1 to 3, then stthreads reaches 3 and
		// i turns 0; FS4 then continues with FS ordinal 4, and so on up to 9 for each kind.
		Iterator sfwRplIt = rplTaskNames.iterator();
		// set RPL task and mark FS/ST task
		while (sfwRplIt.hasNext()) 
		{
			String name = (String) sfwRplIt.next();
			// i is 0 while FS slots are being numbered and 1 while ST slots are being numbered.
			if( i != 0)
			{
				mapTasksAndFsSt.put(name,false); // ST task
				mapTasksAndTypes.put(name,++stthreads);
			}
			else
			{
				mapTasksAndFsSt.put(name,true);
				mapTasksAndTypes.put(name,++fsthreads);
			}
			// after three FS tasks switch to three ST tasks and back again
			if(fsthreads%3==0 && i==0)
				i = 1;
			else if(stthreads%3==0 && i!=0 )
				i = 0;

			// Every slot starts as null, so a later put that returns non-null shows the slot was
			// already taken.
			tempMapForCheckTask.put(name, null);
		}
		
		// Largest cycle time appended so far; an IO task with an equal or greater cycle time goes
		// straight to the end of the list.
		long cycletimeBefore = 0;

		// A missing list is refused before any task is looked at.
		if (dataFlowCyclicTaskList == null) 
		{	
			throw new XML2BIN_execption("Error: invalid document to doc version 1.1 the DataFlowCyclicTaskList is requiered - please insert List!");
		}
		if (dataFlowCyclicTaskList.getTDataFlowCyclicTask().isEmpty())
			throw new XML2BIN_execption("Error: Empty Data Flow Cyclic Task List - please insert at least one IO Task!");
		
		// traverse cyclic task list: sort IO tasks by cycle time, assign PLC tasks to their RPL tasks
		for (SSPDMCYCLICTASKType cyclicTask : dataFlowCyclicTaskList.getTDataFlowCyclicTask()) 
		{
			// Lowercased so that it matches the names in rplTaskNames and in the marker list.
			String tempTaskName = cyclicTask.getTThreadId()
					.getSSPIDName().getValue().toLowerCase();			
			long tempCycletime = cyclicTask.getU32CycleTimeInUs().getValue();
			int tempPrio = cyclicTask.getU16PlcTaskPriority().getValue();
			boolean ftask = false;
			// Case-insensitive; any value other than fs counts as ST for slot matching, and both
			// writers later refuse values that are neither fs nor st.
			if (0 == cyclicTask.getEFsSt().getValue().compareToIgnoreCase("fs") )
			{
				ftask=true;
			}
			
			//when prio is 65535, there is no plc task, it is a normal io task
			if(tempPrio == 65535 )
			{
				
				// A priority of 65535 marks a plain IO task, which goes to the data flow list;
				// such a task needs a non-zero cycle time.
				if (tempCycletime == 0) 
				{
					throw new XML2BIN_execption("Error: cycle time of DataFlowTask is invalid - please set it!");
				}
				// Checked against every name placed so far, so an IO task that shares its name
				// with an already placed PLC task is refused as well.
				if (!fsStTasksAsMarker.isEmpty()
						&& fsStTasksAsMarker.contains(tempTaskName)) 
				{
					throw new XML2BIN_execption("Error: The IO Task is been twice in data flow IO Task List - please insert it only once!");
				} else if (fsStTasksAsMarker.isEmpty()
						|| !fsStTasksAsMarker.contains(tempTaskName)) 
				{
					// Insertion into a sorted list. Example with cycle times 500, 250 and 1000:
					// 500 is appended, 250 is less than 500 and is inserted at the front, and 1000
					// is appended, giving 250, 500, 1000.
					if(cycletimeBefore <= tempCycletime)
					{
						cycletimeBefore = tempCycletime;
						tempArrayListForCheck.add(cyclicTask);
						fsStTasksAsMarker.add(cyclicTask.getTThreadId()
							.getSSPIDName().getValue().toLowerCase());
					}
					else 
					{	
						if (!tempArrayListForCheck
								.isEmpty()) {
							int j=tempArrayListForCheck.size();
							// Scans backwards for the last entry whose cycle time is at most the
							// new one.
							for(; j>=1;j--)
							{
								SSPDMCYCLICTASKType tempIOTask=(SSPDMCYCLICTASKType) tempArrayListForCheck.get(j-1);
								if(tempIOTask.getU32CycleTimeInUs().getValue()<=tempCycletime)
								{
									// Inserted right after that entry, so tasks with equal cycle
									// times keep their document order; adding 250 to 250, 500
									// gives 250, 250 (new), 500.
									tempArrayListForCheck.add(j,cyclicTask);
									fsStTasksAsMarker.add(cyclicTask.getTThreadId()
											.getSSPIDName().getValue().toLowerCase());
									break;
								}
								else if(j == 1)
								{
									// Every listed task has a larger cycle time, so the new task
									// goes to the front.
									tempArrayListForCheck.add(0,cyclicTask);
									fsStTasksAsMarker.add(cyclicTask.getTThreadId()
											.getSSPIDName().getValue().toLowerCase());
									break;
								}
								else 
									continue;
							}
						} else {
							throw new XML2BIN_execption("Error: Empty Data Flow IO Task List!");
						}
					}
				}
			}
			else
			{	// The plc task is fitted to its task wrapper by checking the
				// priority of the plc task,
				// because the plc tasks with same cycletime (250us,500us...)
				// exist in different task wrapper

				if (tempCycletime == 0) 
				{
					// A PLC task needs a non-zero cycle time.
					throw new XML2BIN_execption("Error: cycle time of Plc Task is invalid - please set it!");

				}
				// search the plc task name in the RPL. An unknown task name gives an error
				if (tempMapForCheckTask.containsKey(cyclicTask.getTThreadId().getSSPIDName().getValue().toLowerCase())) 
				{
					// A PLC task name that has already been placed is refused.
					if (!fsStTasksAsMarker.isEmpty()
							&& fsStTasksAsMarker.contains(tempTaskName)) 
					{
						if (fsStTasksAsMarker
								.contains(tempTaskName)) {
							throw new XML2BIN_execption("Error: The PLC Task is been twice in PLC task List - please insert it only once!");
						}
						continue;
					} 
					else if (fsStTasksAsMarker.isEmpty()
							|| !fsStTasksAsMarker
									.contains(tempTaskName)) 
						{
							// When the priority equals the ordinal of the slot that bears the
							// task's own name, the task takes that slot; the FS/ST kind is not
							// compared in this path. Example: the task named after ST slot 2 with
							// priority 2 takes ST slot 2.
							if (((Integer) mapTasksAndTypes
									.get(cyclicTask.getTThreadId()
											.getSSPIDName().getValue()
											.toLowerCase())).intValue() == tempPrio)
							{
	
								// input data flow task have prio 65535, they are
								// not the
								// task integrate in RPL. So the core will not
								// check the priority group.
								// A slot that another PLC task already took by its priority is refused.
								if (null != tempMapForCheckTask.put(cyclicTask
										.getTThreadId().getSSPIDName()
										.getValue().toLowerCase(), cyclicTask))
								{
									throw new XML2BIN_execption("Error: Two PLC Tasks are assigned to the RPL Task " + tempTaskName + " - please assign it only once!");
								}
								// Recorded only after its slot was taken without a clash.
								fsStTasksAsMarker
										.add(cyclicTask.getTThreadId()
												.getSSPIDName().getValue()
												.toLowerCase());
							} 
							else 
							{
								// The priority names the slot instead. Example: an fs task with
								// priority 5 goes to the fs slot with ordinal 5. A slot already
								// taken, or no slot that matches both the priority and the kind,
								// is refused.
								Iterator it = rplTaskNames.iterator();
								// Scans the slots in rplTaskNames order and takes the first one
								// whose ordinal equals the priority and whose kind matches; the
								// task is then stored under that slot's name and not under its
								// own.
								while (it.hasNext()) 
								{
									// seek the special task in RPL
									String nametask = (String) it.next();
									if ((((Integer) mapTasksAndTypes
											.get(nametask)).intValue() == tempPrio)
											&&((Boolean) mapTasksAndFsSt.get(nametask)).booleanValue() == ftask) 
									{
										// A put that returns an earlier task means another PLC
										// task already holds this slot.
										if (null != tempMapForCheckTask.put(nametask,cyclicTask))
										{
											throw new XML2BIN_execption("Error: Two PLC Tasks are assigned to the RPL Task " + nametask + " - please assign it only once!");
										}
										fsStTasksAsMarker.add(cyclicTask.getTThreadId().getSSPIDName().getValue().toLowerCase());
										break;
									}
								}
								// The name is added to the marker list only when a slot matched,
								// so its absence means no slot fitted; since ordinals run from 1
								// to 9, any other priority always ends here.
								if (!fsStTasksAsMarker.contains(tempTaskName))
								{
									throw new XML2BIN_execption("Error: No RPL Task has the priority " + tempPrio + " of the PLC Task " + tempTaskName + " - please correct it!");
								}
							}
					}
				} 
				else 
				{
					// A name that is not one of the RPL slot names is refused.
					throw new XML2BIN_execption("Error: Invalid Plc Task ID - please use the correct SSP ID!");
				}
			}
		}
		// Any error in any task is thrown before either list is written.
		writePlcUserTaskList(tempMapForCheckTask);
		writeDataFlowTaskList(tempArrayListForCheck);
		
	}
    
    /**
     * Writes the data flow list: header, task count, then for each IO task its id, cycle time,
     * kind code and priority, in the sorted order built by buildTaskLists.
     */
    private void writeDataFlowTaskList(ArrayList listTask) 
	{
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);

		// define temporary reference for label
		label lSfwConfig = new label(m_serializer);
		// Size field of this object, resolved after padding.
		m_serializer.set_INT32ULabel(lSfwConfig);

		m_serializer
				.write_SSP_ID(((SspIdEntry) sfwConfigs
						.get("SFW_DM_TDATAFLOWTASKLIST")).getId());
		m_serializer
				.write_INT32U(((SspIdEntry) sfwConfigs
						.get("SFW_DM_TDATAFLOWTASKLIST")).getClassAttribute()); // class attribute

		// The list is complete, so the count is written directly, without a label.
		m_serializer.write_INT32U(listTask.size());
		
		for (int i = 0; i < listTask.size(); ++i) 
		{
			m_serializer.write_SSP_ID(((SSPDMCYCLICTASKType) listTask.get(i)).getTThreadId()
						.getSSPIDMD5().getValue());
			// The cycle time is written as an INT32U.
			m_serializer.write_INT32U((((SSPDMCYCLICTASKType) listTask.get(i)).getU32CycleTimeInUs().getValue()));
				
			// Kind code: fs is written as 2 and st as 1, compared case-insensitively; any other
			// value stops the conversion.
			if( 0 == ((SSPDMCYCLICTASKType) listTask.get(i)).getEFsSt().getValue().compareToIgnoreCase("fs") )
				{
					m_serializer.write_INT32U(2);
				}
				else if (0 == ((SSPDMCYCLICTASKType) listTask.get(i)).getEFsSt().getValue().compareToIgnoreCase("st"))
				{
					m_serializer.write_INT32U(1);
				}
				else 
				{
					throw new XML2BIN_execption("Error: Please set marker to fs/st - invalid string !");
				}
			// For IO tasks this is always 65535, since only those reach this list.
			m_serializer.write_INT32U(((SSPDMCYCLICTASKType) listTask.get(i)).getU16PlcTaskPriority().getValue());
			
		}

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);
		// pad the object to a multiple of the alignment
		m_serializer.adjustIndex(alignment);
		// resolve the label
		lSfwConfig.resolveLabelAsSize();
	}

    /**
     * Writes the PLC user task list: header, a count, then one entry per filled RPL slot in
     * rplTaskNames order, each with id, cycle time, kind code and priority.
     */
    private void writePlcUserTaskList(Map listPlcTask) 
    {

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);

		// define temporary reference for label
		label lSfwConfig = new label(m_serializer);
		m_serializer.set_INT32ULabel(lSfwConfig);

		m_serializer
				.write_SSP_ID(((SspIdEntry) sfwConfigs.get("SFW_DM_TPLCUSERTASKLIST")).getId());
		m_serializer
				.write_INT32U(((SspIdEntry) sfwConfigs.get("SFW_DM_TPLCUSERTASKLIST")).getClassAttribute()); // class attribute

		long tempLength = 0;

		// define temporary reference for label
		label lSfwConfig2 = new label(m_serializer);
		// A second label stands in for the task count, which is known only after the loop.
		m_serializer.set_INT32ULabel(lSfwConfig2);

		/*
		 * the map contain all RPL info, the content is only the task wrapper by
		 * a IO task, if no plc task was set by IO task, then else null. if
		 * content is null, dont write info about this thread
		 */

		Iterator sfwRplIt = rplTaskNames.iterator();
		while (sfwRplIt.hasNext()) 
		{
			// Walks the slots in their fixed order; the map is keyed by slot name.
			String nameTask = (String) sfwRplIt.next();
			SSPDMCYCLICTASKType cyclicTask = (SSPDMCYCLICTASKType) listPlcTask
					.get(nameTask);
			// An empty slot writes nothing and is not counted.
			if (cyclicTask == null) {

			} 
			else 
			{
				// The id written is the task's own, which differs from the slot name when the task
				// was placed by priority.
				m_serializer.write_SSP_ID(
								cyclicTask.getTThreadId().getSSPIDMD5()
										.getValue());

				m_serializer
						.write_INT32U(cyclicTask
								.getU32CycleTimeInUs()
								.getValue());

				if (0 == cyclicTask.getEFsSt().getValue().compareToIgnoreCase("fs")) 
				{
					// Same kind coding as in the data flow list: 2 for fs, 1 for st.
					m_serializer.write_INT32U(2);
				}
				else if (0 == cyclicTask.getEFsSt().getValue().compareToIgnoreCase("st")) 
				{
					m_serializer.write_INT32U(1);
				}
				else 
				{
					throw new XML2BIN_execption("Error: Please set marker to fs/st - invalid string !");
				}
				
				m_serializer.write_INT32U(cyclicTask.getU16PlcTaskPriority().getValue());
				// count the written tasks
				tempLength++;
			}
		}

		// Fills the count label; for example, three filled slots out of 18 give 3.
		lSfwConfig2.resolveLabelAsValue(tempLength, SerializerTypes.INT32U);


		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);
		// pad the object to a multiple of the alignment
		m_serializer.adjustIndex(alignment);
		// resolve the label
		lSfwConfig.resolveLabelAsSize();
	}
    
    /**
     * Writes the SE list: header, a count, then the MD5 id of every entry for this channel across
     * all SE config document references.
     */
    private void writeSeList(SSPDMCONFIG sspDmConfig) {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);

        // define temporary reference for label
        label lSfwConfig = new label(m_serializer);
        m_serializer.set_INT32ULabel(lSfwConfig);

        SSPDMSELISTType sspSeList = sspDmConfig.getSEList();

        m_serializer.write_SSP_ID(((SspIdEntry)sfwConfigs.get("SFW_DM_TSELIST")).getId()); 
        m_serializer.write_INT32U(((SspIdEntry)sfwConfigs.get("SFW_DM_TSELIST")).getClassAttribute());

        // Number of document references, not of ids; a reference can contribute zero or several
        // ids.
        long numberOfSeLists = sspSeList.getTSEConfigDocId().size();

        long tempNum = 0;
        long numberOfSeIds = 0;

        // define temporary reference for label
        label lNumberOfSelists = new label(m_serializer);
        // The id count is known only after the loops, so a label reserves its place.
        m_serializer.set_INT32ULabel(lNumberOfSelists);
    
        
        while(tempNum < numberOfSeLists){
            SSPDocRefDC tempDocRef = sspSeList.getTSEConfigDocId().get((int) tempNum);
            int n=0;
            // Every entry of a reference that matches the channel is written, not only the first.
            while(n<tempDocRef.getSSPCHID().size()){        	
            	if ( tempDocRef.getSSPCHID().get(n).getChid() == channelId) 
            	{
            		// The exact, case-sensitive string BY_CONTENT is needed; any other algorithm
            		// on a matching entry stops the conversion.
            		if ( 0 == tempDocRef.getSSPCHID().get(n).getSSPIDAlgorithm().getValue().value().compareTo( "BY_CONTENT" ) ) 
            		{
            			m_serializer.write_SSP_ID((tempDocRef.getSSPCHID().get(n)).getSSPIDMD5().getValue());
            			numberOfSeIds++;
            		}
            		else
            		{
            			throw new XML2BIN_execption("Error: The algorithm of the system entity document is not BY_CONTENT!");
            		}
            	}
            	n++;
            }
            tempNum++;
        }
        
        // Fills the count with the number of ids actually written.
        lNumberOfSelists.resolveLabelAsValue(numberOfSeIds, SerializerTypes.INT32U);

        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);
        // pad the object to a multiple of the alignment
        m_serializer.adjustIndex(alignment);
        //resolve the label
        lSfwConfig.resolveLabelAsSize();
    }

    /**
     * Writes the SE group list: header, a count, then one nested SE group object for each group of
     * this channel.
     */
    private void writeSeGroupList(SSPDMCONFIG sspDmConfig) {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);

        // define temporary reference for label
        label lSfwConfig = new label(m_serializer);
        m_serializer.set_INT32ULabel(lSfwConfig);

        SSPDMSEGROUPLISTType sspSeGroupList = sspDmConfig.getSEGroupList();

        m_serializer.write_SSP_ID(((SspIdEntry)sfwConfigs.get("SFW_DM_TSEGROUPLIST")).getId());
        m_serializer.write_INT32U(((SspIdEntry)sfwConfigs.get("SFW_DM_TSEGROUPLIST")).getClassAttribute());

        long numberOfSeGroups = sspSeGroupList.getTSEGroup().size();

        long tempNum = 0;
        long numberOfGroups = 0;
        
        // define temporary reference for label
        label lNumberOftSegroups = new label(m_serializer);
        // The count of groups for this channel is known only after the loop.
        m_serializer.set_INT32ULabel(lNumberOftSegroups);
    
        while(tempNum < numberOfSeGroups){
        	SSPDMSEGROUPType temp = sspSeGroupList.getTSEGroup().get((int) tempNum);
        // Groups of other channels are skipped and not counted.
        if (temp.getChid() == channelId) {

            	
            // Reached only for a matching group, so a channel id other than 1 or 2 fails only when
            // a group carries that channel id.
            if(channelId == 2 || channelId == 1)
            {
            	// Every group written is counted, one without system entities too.
            	writeSeGroup(temp);
            	numberOfGroups++;
            }
            else 
				throw new XML2BIN_execption("There is no channel id set!");
        }
        	tempNum++;
        }
        // Fills the count with the number of groups written; it is 0 when no group matches.
        lNumberOftSegroups.resolveLabelAsValue(numberOfGroups, SerializerTypes.INT32U);
        
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);
        // pad the object to a multiple of the alignment
        m_serializer.adjustIndex(alignment);
        //resolve the label
        lSfwConfig.resolveLabelAsSize();
    }
    
    /**
     * Writes one SE group object: header, group id, a count, then the ids of its system entities;
     * returns the number of entity ids written.
     */
    private long writeSeGroup(SSPDMSEGROUPType sspDmSeGroup){
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);

        // define temporary reference for label
        label lSfwConfig = new label(m_serializer);
        // Size field of this group object, resolved after padding.
        m_serializer.set_INT32ULabel(lSfwConfig);

        m_serializer.write_SSP_ID((((SspIdEntry)sfwConfigs.get("SFW_DM_TSEGROUP")).getId()));
        m_serializer.write_INT32U(((SspIdEntry)sfwConfigs.get("SFW_DM_TSEGROUP")).getClassAttribute());

        // The group's own id comes before the entity count.
        m_serializer.write_SSP_ID(sspDmSeGroup.getTSEGroupId().getSSPIDMD5().getValue()); 


        // define temporary reference for label
        label lNumberOfEntities = new label(m_serializer);
        // The entity count is known only after duplicates are checked, so a label reserves its
        // place.
        m_serializer.set_INT32ULabel(lNumberOfEntities);
        long numberOfEntities = 0;
        long numberOfEntitiesSe = sspDmSeGroup.getTSystemEntityId().size();

        ArrayList tempListTemp = new ArrayList();
        for(long num = 0; num < numberOfEntitiesSe; ++num) {
            SSPIDTypeDC tempSSPID = sspDmSeGroup.getTSystemEntityId().get( (int) num );
            if(channelId == 2 || channelId ==1)
            {
            	// The entity name must end with channel_a or channel_b, case-sensitively; any
            	// other name stops the conversion.
            	if ( tempSSPID.getSSPIDName().getValue().endsWith("channel_a") || tempSSPID.getSSPIDName().getValue().endsWith("channel_b")) 
            	{
            		// Duplicates are detected by lowercased name, so the names a_channel_a and
            		// A_channel_a both pass the suffix check but the second is refused as a
            		// repeat.
            		if(tempListTemp.isEmpty())
            		{
            			tempListTemp.add(tempSSPID.getSSPIDName().getValue().toLowerCase());
            			m_serializer.write_SSP_ID(tempSSPID.getSSPIDMD5().getValue()); 
            			numberOfEntities++;
            		}
            		else if(!tempListTemp.isEmpty())
            		{
                    	if (tempListTemp.contains(tempSSPID.getSSPIDName().getValue().toLowerCase()))
                    	{
                    		throw new XML2BIN_execption("Error: A system entity is been configures twice - please insert it only once!");		
                    	}
                    	else
                    	{
                    		tempListTemp.add(tempSSPID.getSSPIDName().getValue().toLowerCase());
                    		m_serializer.write_SSP_ID(tempSSPID.getSSPIDMD5().getValue()); 
                    		numberOfEntities++;
                    	}
            		}
            	} else {
            		throw new XML2BIN_execption("Error: Please insert the physical Id of the system entity!");
            	}
            }
            else
            {
            	throw new XML2BIN_execption("Error: there is no chid be set");
            }
        }

        // Fills the count with the number of entity ids written.
        lNumberOfEntities.resolveLabelAsValue(numberOfEntities, SerializerTypes.INT32U);


        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);
        // pad the object to a multiple of the alignment
        m_serializer.adjustIndex(alignment);
        //resolve the label
        lSfwConfig.resolveLabelAsSize();
        
        // Equals the value just written into the count label.
        return numberOfEntities;
    }

    /**
     * Writes the common config: header, eventbroker document id, databroker document id, bootup
     * group id, device cycle time, communication group id, and then the SNTP fields.
     */
    private void writeCommonConfig(SSPDMCONFIG sspDmConfig) 
    {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);

        // define temporary reference for label
        label lSfwConfig = new label(m_serializer);
        // Size field of the common config, resolved after padding.
        m_serializer.set_INT32ULabel(lSfwConfig);

        SSPDMCOMMONCONFIGType sspCommonConfig = sspDmConfig.getCommonConfig();

        m_serializer.write_SSP_ID(((SspIdEntry)sfwConfigs.get("SFW_DM_TCOMMONCONFIG")).getId());
        m_serializer.write_INT32U(((SspIdEntry)sfwConfigs.get("SFW_DM_TCOMMONCONFIG")).getClassAttribute()); //class attribute

        // Number of channel entries of the eventbroker document reference.
        int temp=sspCommonConfig.getTEbConfigDocId().getSSPCHID().size();
        int	n=0;
 		int tmpWrittenIds = 0;
        
        while(n < temp)
        {
        	if ( sspCommonConfig.getTEbConfigDocId().getSSPCHID().get(n).getChid() == channelId) 
        	{
        		if ( 0 == sspCommonConfig.getTEbConfigDocId().getSSPCHID().get(n).getSSPIDAlgorithm().getValue().value().compareTo( "BY_CONTENT" ) ) 
        		{
        			m_serializer.write_SSP_ID((sspCommonConfig.getTEbConfigDocId().getSSPCHID().get(n)).getSSPIDMD5().getValue());
        			tmpWrittenIds++;
        			// Only the first entry for this channel is written.
        			break;
        		}
        		else
        		{
        			throw new XML2BIN_execption("Error: the algorithm of eventbroker document is not BY_CONTENT!");
        		}
        	}
        	n++;
        }
 		// With no entry for this channel, the invalid id from sfwConfigs is written, so the field
 		// is always present.
 		if(tmpWrittenIds == 0)
 		{
        	m_serializer.write_SSP_ID((((SspIdEntry)sfwConfigs.get("SSP_INVALID_SSP_ID")).getId())); 
            tmpWrittenIds++;
 		}
 		
        if(tmpWrittenIds!=1)
        {
        	throw new XML2BIN_execption(tmpWrittenIds + " ID written for EB Doc");
        }
        
        tmpWrittenIds = 0;
        
        // Unlike the eventbroker loop this one has no break, so every entry for this channel is
        // written and counted.
        temp=sspCommonConfig.getTDbConfigDocId().getSSPCHID().size();
        n=0;
        while(n < temp)
        {
        	if ( sspCommonConfig.getTDbConfigDocId().getSSPCHID().get(n).getChid() == channelId) 
        	{
        		if ( 0 == sspCommonConfig.getTDbConfigDocId().getSSPCHID().get(n).getSSPIDAlgorithm().getValue().value().compareTo( "BY_CONTENT" ) ) 
        		{
        			m_serializer.write_SSP_ID((sspCommonConfig.getTDbConfigDocId().getSSPCHID().get(n)).getSSPIDMD5().getValue());
        			tmpWrittenIds++;
        			
        		}
        		else
        		{
        			throw new XML2BIN_execption("Error: the algorithm of databroker document is not BY_CONTENT!");
        		}
        	}
        	n++;
        }
		// With no databroker entry for this channel, the invalid id fills the field.
		if(tmpWrittenIds == 0)
		{
			m_serializer.write_SSP_ID((((SspIdEntry)sfwConfigs.get("SSP_INVALID_SSP_ID")).getId())); 
			tmpWrittenIds++;
		}		
       // Two entries for this channel are both written, and then this check stops the conversion
       // with the message "2 ID written for DB Doc".
       if(tmpWrittenIds!=1)
        {
        	throw new XML2BIN_execption(tmpWrittenIds + " ID written for DB Doc");
        }
        
        // Counter shared by the bootup and communication group searches.
        int writeBootup = 0;

        for (n = 0; n < sspCommonConfig.getTBootUpEntityGroupId().size(); ++n) 
        {
            if ( sspCommonConfig.getTBootUpEntityGroupId().get(n).getChid() == channelId) 
            {
                // Only the first bootup group for this channel is written; one is required.
                m_serializer.write_SSP_ID( sspCommonConfig.getTBootUpEntityGroupId().get(n) .getSSPIDMD5().getValue());
                writeBootup = 1;
                break;
            }
        }
        if(writeBootup==0)
        {
        	throw new XML2BIN_execption("Error: No bootup group found for this " + channelId + " channel!!!");
    	}
        
        INT32UDC aNewDC = new INT32UDC();
        // A cycle time given in the document is used as it stands; only a missing one falls back
        // to 200000.
        if(sspCommonConfig.getTDeviceCycleTime() != null)
        	aNewDC = sspCommonConfig.getTDeviceCycleTime();
        else
        	aNewDC.setValue(200000);
        m_serializer.write_INT32U(aNewDC.getValue()); //default cycle time when the document leaves the DeviceCycleTime out
        
        for (n = 0; n < sspCommonConfig.getTCommunicationEntityGroupId().size(); ++n)
        {
            if (sspCommonConfig.getTCommunicationEntityGroupId().get(n).getChid() == channelId) 
            {
                // Only the first communication group for this channel is written, which raises the
                // counter from 1 to 2.
                m_serializer.write_SSP_ID( sspCommonConfig.getTCommunicationEntityGroupId().get(n).getSSPIDMD5().getValue());
                writeBootup++;
                break;
            }
        }
        // the counter already holds the bootup group, so 1 means no comm group was written
        if(writeBootup==1)
        {
        	throw new XML2BIN_execption("Error: No comm group found for this " + channelId + " channel!!!");
    	}
        
        // SNTP fields in order: client enabled flag, address length, client port, server enabled
        // flag, then the address string itself; for example, an address of 11 characters writes 11
        // in the second field and those 11 characters last.
        m_serializer.write_INT32U(sspCommonConfig.getU32SNTPClientClientIsEnabled().getValue());
        m_serializer.write_INT32U(sspCommonConfig.getTSNTPClientIPv4Address().getValue().length());
        m_serializer.write_INT32U(sspCommonConfig.getU32SNTPClientPort().getValue());
        m_serializer.write_INT32U(sspCommonConfig.getU32SNTPServerServerIsEnabled().getValue());
        m_serializer.write_String( sspCommonConfig.getTSNTPClientIPv4Address().getValue().length(), sspCommonConfig.getTSNTPClientIPv4Address().getValue());

        // Padding of the common config uses the converter's alignment and byte order.
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianes);
        // pad the object to a multiple of the alignment
        m_serializer.adjustIndex(alignment);
        //resolve the label
        lSfwConfig.resolveLabelAsSize();
    }

	@Override
	protected void generateBinSpecificContent(Object doc) {
		// The cast fails with a ClassCastException for any object that is not an SSPDocumentType.
		generateBinSpecificContent((SSPDocumentType) doc);
	}

	@Override
	protected String getConvParam() {
		// Example: endianes 1, alignment 4, channel 2 and fsst x give
		// "endianes=1;alignment=4;channel=2;fsst=x;".
		return "endianes=" + endianes + ";alignment=" + alignment + ";channel=" + channelId + ";fsst=" + fsst + ";";
	}

	@Override
	protected XML2Binary getConverter() {
		// This converter serves as its own XML2Binary.
		return this;
	}
}
