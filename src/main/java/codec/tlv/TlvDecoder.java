package codec.tlv;

import element.BaseNode;
import element.Fsst;
import element.LibraryEntry;
import element.LibraryNode;
import element.NodeFactory;
import element.NodeName;
import element.NodeType;
import element.RefId;
import util.Pair;

import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Decodes one node from a byte array: four header ints (size, fsst ordinal, type ordinal, tag),
 * then a body shaped by the type. Nested nodes are decoded by fresh decoders over copied slices.
 */
public class TlvDecoder
{
	private static Logger log = Logger.getLogger( TlvDecoder.class );

	private ByteBuffer buffer;
	private byte[] data;
	private int size;
	private NodeType type;
	private Fsst fsst;
	private int tag;
	private ByteOrder byteOrder;
	private NodeFactory factory;

	public TlvDecoder( NodeFactory factory, byte[] data, ByteOrder byteOrder )
	{
		this.buffer = ByteBuffer.wrap( data );
		this.buffer.order( byteOrder );
		this.data = data;
		this.byteOrder = byteOrder;
		this.factory = factory;
	}

	/**
	 * Returns null when the header is rejected, the body runs short (underflow), or the type's own
	 * checks fail.
	 */
	public BaseNode decode()
	{
		if ( false == readHeader() )
			return null;

		Object value = null;
		try
		{
			switch ( type )
			{
			case VALUE_BOOL :
				value = (long) buffer.get();
				break;
			case VALUE_INT8U :
				value = (long) buffer.get() & 0xFFL;
				break;
			case VALUE_INT16U :
				value = (long) buffer.getShort() & 0xFFFFL;
				break;
			case VALUE_INT32U :
				value = (long) buffer.getInt() & 0xFFFFFFFFL;
				break;
			case VALUE_INT64U :
				// The 64-bit types become BigInteger, and all narrower types are widened to Long;
				// the unsigned ones without their sign.
				value = new BigInteger( Long.toUnsignedString( buffer.getLong() ) );
				break;
			case VALUE_INT8S :
				value = (long) buffer.get();
				break;
			case VALUE_INT16S :
				value = (long) buffer.getShort();
				break;
			case VALUE_INT32S :
				value = (long) buffer.getInt();
				break;
			case VALUE_INT64S :
				value = BigInteger.valueOf( buffer.getLong() );
				break;
			case LIST :
				value = decodeList();
				break;
			case VALUE_STRING :
				// A string is carried as an int reference id, not as text.
				value = new RefId( buffer.getInt() );
				break;
			case VALUE_BYTESTREAM :
				value = readBytes( buffer.remaining() );
				break;
			case CONFIG :
				value = decodePair( buffer.remaining() );
				break;
			case LIB :
				value = decodeCollection( buffer.remaining() );
				break;
			default :
				log.fatal( "Implement that shit!!!!!!!!!!" );
				break;
			}
		}
		catch ( BufferUnderflowException e )
		{
			return null;
		}

		if ( null == value )
			return null;

		BaseNode res = factory.createNodeByIndex( tag, fsst, type, value );
		// Only the first size bytes from the header are kept as the node's raw bytes.
		res.setBytes( Arrays.copyOfRange( data, 0, size ) );

		return res;
	}

	/**
	 * The body holds two complete child nodes. Each one starts with its own total size, and that
	 * size includes the size int itself. The first child must be a LibraryNode.
	 */
	private Pair decodePair( int capacity )
	{
		int position = buffer.position();
		int librarySize = buffer.getInt(); // read size
		if ( librarySize < 0 || librarySize > capacity )
			return null;

		byte[] libraryData = Arrays.copyOfRange( data, position, position + librarySize );
		BaseNode library = new TlvDecoder( factory, libraryData, byteOrder ).decode();
		// Skip by the declared size, not by the number of bytes the child decode used.
		buffer.position( position + librarySize );

		position = buffer.position();
		int payloadSize = buffer.getInt(); // read size
		if ( payloadSize < 0 || payloadSize > capacity - librarySize )
			return null;

		byte[] payloadData = Arrays.copyOfRange( data, position, position + payloadSize );
		BaseNode payload = new TlvDecoder( factory, payloadData, byteOrder ).decode();
		if ( !(library instanceof LibraryNode) || null == payload )
			return null;

		return new Pair( library, payload );
	}

	private Collection decodeCollection( int capacity )
	{
		// A count of zero or less yields an empty collection. One bad entry makes the whole
		// collection null.
		int number = buffer.getInt(); // read entry number

		Collection res = new ArrayList();
		for ( int i = 0; i < number; i++ )
		{
			LibraryEntry entry = decodeEntry();
			if ( null == entry )
				return null;
			res.add( entry );
		}

		return res;
	}

	/**
	 * Entry layout is int size (whole entry), int id, then size - 8 name bytes; for example, size
	 * 13 gives a 5-byte name. The name is read as ISO-8859-1.
	 */
	private LibraryEntry decodeEntry()
	{
		int position = buffer.position();
		int size = buffer.getInt(); // read size
		if ( size < 8 || size > data.length - position )
			return null;
		int id = buffer.getInt(); // read id
		String name = readString( size - 8 ); // read string
		if ( null == name )
			return null;

		LibraryEntry entry = new LibraryEntry( new NodeName( name ), new RefId( id ) );
		entry.setBytes( Arrays.copyOfRange( data, position, position + size ) );
		return entry;
	}

	@SuppressWarnings("unchecked")
	private List decodeList()
	{
		List<BaseNode> list = new ArrayList<>();

		int number = buffer.getInt(); // read nodes number
		for ( int i = 0; i < number; i++ )
		{
			int position = buffer.position();
			int size = buffer.getInt(); // read node size
			if ( size < 0 || size > data.length - position )
				return null;
			byte[] bytes = Arrays.copyOfRange( data, position, position + size );

			BaseNode node = new TlvDecoder( factory, bytes, byteOrder ).decode();
			if ( null == node )
				return null;
			list.add( node );

			// Step by the declared size so the next child starts right after this one.
			buffer.position( position + size );
		}
		return list;
	}

	/**
	 * The size must lie within 0..data.length, and an unknown fsst or type ordinal rejects the
	 * node. The tag is not checked.
	 */
	private boolean readHeader()
	{
		// check remaining data
		if ( buffer.remaining() < 4 * 4 )
			return false;

		// read size
		size = buffer.getInt();
		if ( size < 0 || size > data.length )
			return false;

		// read Fsst
		fsst = Fsst.fromOrdinal( buffer.getInt() );
		if ( null == fsst )
			return false;

		// read type
		type = NodeType.fromOrdinal( buffer.getInt() );
		if ( null == type )
			return false;

		// read tag
		tag = buffer.getInt();

		return true;
	}

	/**
	 * The capacity covers the 4-byte length too, so 10 remaining bytes allow at most 6 data bytes.
	 */
	private byte[] readBytes( int capacity )
	{
		int size = buffer.getInt(); // read length
		if ( size < 0 || size > capacity - 4 )
			return null;

		byte[] bytes = new byte[size];
		try
		{
			buffer.get( bytes, 0, size ); // read bytes
		}
		catch ( BufferUnderflowException e )
		{
			return null;
		}

		return bytes;
	}

	private String readString( int size )
	{
		if ( size < 0 || size > buffer.remaining() )
			return null;

		byte[] bytes = new byte[size];
		try
		{
			buffer.get( bytes, 0, size ); // read bytes
		}
		catch ( BufferUnderflowException e )
		{
			return null;
		}

		return new String( bytes, StandardCharsets.ISO_8859_1 );
	}
}
