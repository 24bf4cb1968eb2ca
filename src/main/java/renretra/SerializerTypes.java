/*
 * Lists the value kinds the serializer distinguishes.
 */
package renretra;

public enum SerializerTypes {
	INT32U, 
	INT32S,
	INT16U,
	INT8U,
	INT8S, 
	SSP_ID,
	SSP_TTIMES,
	TBOOL,
	BYTE_ARR,
	STRING, 
	CODE
}
