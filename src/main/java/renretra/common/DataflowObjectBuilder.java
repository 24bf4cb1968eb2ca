/*
 * Creates JAXB model objects for dataflow blocks from plain values, all through one shared
 * ObjectFactory. Each builder stamps the given fsst on the object and on every nested wrapper it
 * creates. buildDataflowBlock gives a block with empty production and consumption lists, to which
 * buildProduction and buildConsumption results can be added through the lists the getters return.
 * The fixed defaults set here are a default valid time of 0xFFFFFFFF and a grace time of 0, and
 * DataflowConverter accepts both.
 */
package renretra.common;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UST;
import com.dravera.ssp.xmlmodel.core.basictypes.ObjectFactory;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDAlgorithmTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDAlgorithmTypeEnumDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;

public class DataflowObjectBuilder {

	/**
	 * Exposed by getFactory, so callers can create further model objects from the same factory.
	 */
	private ObjectFactory factory = new ObjectFactory();

	public DataflowObjectBuilder() {
	}

	public StringDC buildStringDC(String fsst, String value) {
		StringDC string = factory.createStringDC();
		string.setFsst(fsst);
		string.setValue(value);
		return string;
	}

	/**
	 * The MD5 field gets a fixed eight-byte array that is not derived from the name or the
	 * algorithm.
	 */
	public SSPIDTypeDC buildSSPIDType(String fsst, String name,
			SSPIDAlgorithmTypeEnumDC alg) {
		SSPIDTypeDC idType = factory.createSSPIDTypeDC();
		SSPIDAlgorithmTypeDC algType = factory.createSSPIDAlgorithmTypeDC();
		SSPTSSPIDDC md5 = factory.createSSPTSSPIDDC();

		md5.setFsst(fsst);
		md5.setValue(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });

		algType.setFsst(fsst);
		algType.setValue(alg);

		idType.setFsst(fsst);
		idType.setSSPIDName(buildStringDC(fsst, name));
		idType.setSSPIDAlgorithm(algType);
		idType.setSSPIDMD5(md5);

		return idType;
	}

	public SSPTypesIEC61131DC buildTypesIEC61131(String fsst, TYPESIEC61131 type) {
		SSPTypesIEC61131DC typeElem = factory.createSSPTypesIEC61131DC();
		typeElem.setFsst(fsst);
		typeElem.setValue(type);
		return typeElem;
	}

	/**
	 * INT32UDC wraps indexes, valid bits, invalidity reactions and valid times; INT32UST is used
	 * only for the grace time.
	 */
	public INT32UDC buildINT32UDC(String fsst, long value) {
		INT32UDC udc = factory.createINT32UDC();
		udc.setFsst(fsst);
		udc.setValue(value);
		return udc;
	}

	public INT32UST buildINT32UST(String fsst, long value) {
		INT32UST ust = factory.createINT32UST();
		ust.setFsst(fsst);
		ust.setValue(value);
		return ust;
	}

	/**
	 * Offset, bit offset and array count stay unset, so DataflowConverter falls back to
	 * Long.MIN_VALUE offsets and one element.
	 */
	public SSPProductionDC.ListOfElements.Element buildProductionElement(
			String fsst, String name, long index, TYPESIEC61131 type,
			long validbit) {
		SSPProductionDC.ListOfElements.Element elem = factory
				.createSSPProductionDCListOfElementsElement();
		elem.setFsst(fsst);
		elem.setName(buildStringDC(fsst, name));
		elem.setIndex(buildINT32UDC(fsst, index));
		elem.setType(buildTypesIEC61131(fsst, type));
		elem.setValidBit(buildINT32UDC(fsst, validbit));
		return elem;
	}

	/**
	 * No default value is set, so DataflowConverter uses the empty string, with the same offset
	 * and count fallbacks as production elements.
	 */
	public SSPConsumptionDC.ListOfElements.Element buildConsumptionElement(
			String fsst, String name, long index, TYPESIEC61131 type,
			long invalidityReaction) {
		SSPConsumptionDC.ListOfElements.Element elem = factory
				.createSSPConsumptionDCListOfElementsElement();
		elem.setFsst(fsst);
		elem.setName(buildStringDC(fsst, name));
		elem.setIndex(buildINT32UDC(fsst, index));
		elem.setType(buildTypesIEC61131(fsst, type));
		elem.setInvalidityReaction(buildINT32UDC(fsst, invalidityReaction));
		return elem;
	}

	public SSPProductionDC buildProduction(String fsst, SSPIDTypeDC id,
			SSPProductionDC.ListOfElements list) {
		SSPProductionDC prod = factory.createSSPProductionDC();
		prod.setFsst(fsst);
		prod.setTProductionID(id);
		// Nonzero, so it passes DataflowConverter's check, which rejects a default valid time of
		// 0.
		prod.setDefaultValidTime(buildINT32UDC(fsst, 0xFFFFFFFFL));
		prod.setListOfElements(list);
		return prod;
	};

	public SSPConsumptionDC buildConsumption(String fsst, SSPIDTypeDC id,
			SSPConsumptionDC.ListOfElements list) {
		SSPConsumptionDC cons = factory.createSSPConsumptionDC();
		cons.setFsst(fsst);
		cons.setTConsumptionID(id);
		// A grace time of 0, wrapped as INT32UST rather than INT32UDC.
		cons.setGraceTime(buildINT32UST(fsst, 0L));
		cons.setListOfElements(list);
		return cons;
	};

	public SSPDataflowBlockDC buildDataflowBlock(String fsst) {
		SSPDataflowBlockDC elem = factory.createSSPDataflowBlockDC();
		SSPProductionListDC productions = factory.createSSPProductionListDC();
		// JAXB-style list getters create the list on first call; the result is discarded, so the
		// call matters only for that side effect.
		productions.getProduction();
		productions.setFsst(fsst);
		SSPConsumptionListDC consumptions = factory.createSSPConsumptionListDC();
		consumptions.getConsumption();
		consumptions.setFsst(fsst);
		elem.setConsumptionList(consumptions);
		elem.setProductionList(productions);
		elem.setFsst(fsst);
		return elem;
	}

	public ObjectFactory getFactory() {
		return factory;
	}
}
