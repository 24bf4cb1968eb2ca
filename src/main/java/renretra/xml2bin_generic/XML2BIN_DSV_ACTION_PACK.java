package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.action.pack.DSVActionPack;
import com.dravera.ssp.xmlmodel.dsv.action.pack.DSVActionPack.ActionPack;
import com.dravera.ssp.xmlmodel.dsv.action.pack.DSVActionPack.ActionPack.Action;
import com.dravera.ssp.xmlmodel.dsv.action.pack.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converts a dsv.action.pack v1 document into a binary made of a tid byte, a 32-bit size field and
 * the serialized action packs in list order.
 */
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(
		majorVersion = "0", 
		minorVersion = "1", 	
		revisionNr = "$Revision: 102306 $", 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", 
		revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_ACTION_PACK.java $"
		)
@SupportedVersionInfo(
		majorSupVersion = "0", 
		lowerVersionBoundary = "1", 
		upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.action.pack.v1")
public class XML2BIN_DSV_ACTION_PACK extends XML2BIN_ConverterBase {

	/**
	 * These values are fixed for the class: endianness 0 and alignment 1 are always used, whatever
	 * the constructors receive.
	 */
	private final int endianness = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	private HashMap tidMap = new HashMap();
	private final String propertiesFile = "dsv.properties";
	private final String[] tidNames = { "DSV_TID_SSPDOCUMENT_ACTION_PACK" };

	/**
	 * generate xml2bin conv class
	 * 
	 */
	public XML2BIN_DSV_ACTION_PACK(int endianness, int alignment, int channel,
			String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}
	
	/**
	 * generate xml2bin conv class(strict mode)
	 * 
	 */
	public XML2BIN_DSV_ACTION_PACK(int endianness, int alignment, int channel,
			String fsst,boolean strict) {
		super(strict,ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}

	/**
	 * convert XML file to bin file
	 * 
	 * @param xmlFileName
	 * @return byte[]
	 * @throws XML2BIN_execption
	 */
	public byte[] convertFile(String xmlFileName) {
		return super.convertFile(xmlFileName);
	}

	/**
	 * generate content of dsv binary
	 * 
	 * @param documentType
	 */
	protected void generateBinSpecificContent(Object documentType) {
		// The cast makes Java pick the SSPDocumentType overload, so this method does not call
		// itself. Any other argument type throws ClassCastException.
		generateBinSpecificContent((SSPDocumentType) documentType);
	}

	/**
	 * generate content of dsv binary
	 * 
	 * @param documentType
	 */
	protected void generateBinSpecificContent(SSPDocumentType documentType) {
		// A pack is written as its id, a 0, an action count byte, the actions, then a closing 0.
		// An action is five zero-terminated ASCII fields (text ref, responsibility, scope,
		// location ref, location template) plus one more 0. An absent optional ref is written as
		// just its 0, so the field count never changes. For example, text ref "T1" with nothing
		// else gives 'T','1',0,0,0,0,0,0, which is eight bytes.
		int _ActionCnt = 0;
		DSVActionPack _DVSBinContent = null;
		DSVActionPack.ActionPack _ActionPack = null;
		DSVActionPack.ActionPack.Action _Action = null;
		String _tmpStr;
		// set alignment
		m_serializer.setAlignment(alignment);
		// set endianess
		m_serializer.setEndianes(endianness);
		// generate Size-Label
		label sizeLabel = new label(m_serializer);
		// write tid
		m_serializer.write_INT8U(11);
		// set Size label
		m_serializer.set_INT32ULabel(sizeLabel);

		// An empty pack list writes no body bytes, and the size label is still resolved.
		_DVSBinContent = (DSVActionPack) documentType
				.getDocumentContent().getDocumentContentAny().getAny();
		// Only the first 255 actions of a pack are written, so the count byte never exceeds 255
		// and the rest are dropped. Pack id and each text ref must be present; a missing one
		// throws NullPointerException.
		List _ActionPackList = _DVSBinContent.getActionPack();
		// Umwandeln in ASCII Text
		try {
			// serialize all Action packs
			for (int i = 0; i < _ActionPackList.size(); i++) {
				// get actionPack object
				_ActionPack = (DSVActionPack.ActionPack) _ActionPackList.get(i);
				// serialize pack id
				m_serializer.write_ByteArr((_ActionPack.getId()).getBytes("ASCII"));
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize action Count
				_ActionCnt = _ActionPack.getAction().size();
				// when Action count larger 255 -> just use 255
				if (_ActionCnt > 255) _ActionCnt = 255;
				// serialize Action count reduced maximum
				m_serializer.write_INT8U(_ActionCnt);
				// actions serialize in pack while Action list iteration
				for (int _innCount = 0; _innCount < _ActionCnt; _innCount++) {
					// get an action from list
					_Action = _ActionPack.getAction().get(_innCount);
					// serialize text ref of action
					m_serializer.write_ByteArr(_Action.getTextRef().getIdref().getBytes("ASCII"));
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
					// when repsonsibilityrefs set - serialize them
					if (null != _Action.getResponsibilityRef()) {
						_tmpStr = _Action.getResponsibilityRef().getIdref();
						m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
					}
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
					// when Scoperefs set - serialize them
					if (null != _Action.getScopeRef()) {
						_tmpStr = _Action.getScopeRef().getIdref();
						m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
					}
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
					// when locationrefs set - serialize them
					if (null != _Action.getLocation() && null != _Action.getLocation().getLocationRef()) {
						// Location ref and location template each check the location for null on
						// their own, so either can be written without the other.
						_tmpStr = _Action.getLocation().getLocationRef().getIdref();
						m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
					}
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
					// when location templates set - serialize them
					if (null != _Action.getLocation()&& null != _Action.getLocation().getLocationTemplate()) {
						_tmpStr =  _Action.getLocation().getLocationTemplate();
						m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
					}
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
					// serialize indication for end of free variable blcock
					m_serializer.write_INT8U(0L);
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
			}
		} catch (UnsupportedEncodingException e) {
			// This is only thrown if the runtime lacks the ASCII charset. Characters outside ASCII
			// are not rejected; getBytes replaces them with '?'.
			throw new XML2BIN_execption("DSV: " + e.getMessage());
		}
		// resolve label
		sizeLabel.resolveLabelAsSize();
	}

	/**
	 * get the actual converter
	 * 
	 * @return XML2Binary
	 */
	protected XML2Binary getConverter() {
		return this;
	}

	/**
	 * get actual configured param
	 * 
	 * @return String
	 */
	protected String getConvParam() {
		// With the fixed fields this yields "endianes=0;alignment=1;channel=1;fsst=st;".
		return "endianes=" + endianness + ";alignment=" + alignment
				+ ";channel=" + channel + ";fsst=" + fsst + ";";
	}

}
