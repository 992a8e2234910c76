/*
 * Compresses and decompresses bytes in zlib format, either wholly in memory or through streams.
 * Each method makes its own Deflater or Inflater and ends it to release its native resources.
 */
package cn.eltevia.running.common.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DeflateUtils
{

	/**
	 * If anything throws inside the loop, bytes is never reassigned, so the caller gets its input
	 * back unchanged.
	 */
	public static byte[] deflate(byte[] bytes)
	{

		Deflater deflater = new Deflater();
		deflater.reset();
		deflater.setInput(bytes);
		deflater.finish();

		ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
		try
		{
			byte[] buf = new byte[1024];
			while (!deflater.finished())
			{
				int i = deflater.deflate(buf);
				baos.write(buf, 0, i);
			}
			bytes = baos.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				baos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		deflater.end();
		return bytes;
	}

	/**
	 * finish writes the compressed trailer to os; os itself is left open for the caller.
	 */
	public static void deflateTo(byte[] bytes, OutputStream os)
	{
		Deflater deflater = new Deflater();
		DeflaterOutputStream dos = new DeflaterOutputStream(os, deflater);
		try
		{
			dos.write(bytes, 0, bytes.length);
			dos.finish();
			dos.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			deflater.end();
		}
	}

	public static byte[] inflate(byte[] bytes)
	{

		Inflater inflater = new Inflater();
		inflater.reset();
		inflater.setInput(bytes);

		ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
		try
		{
			byte[] buf = new byte[1024];
			while (!inflater.finished())
			{
				int i = inflater.inflate(buf);
				// A zero return on an unfinished stream means the input ran out or a dictionary is
				// needed, and without this throw the loop would never end. The catch below then
				// makes truncated data return the original compressed input.
				if (i == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary()))
				{
					throw new IOException("Incomplete compressed data");
				}
				baos.write(buf, 0, i);
			}
			bytes = baos.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				baos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		inflater.end();
		return bytes;
	}

	public static byte[] inflateStream(InputStream inputStream)
	{
		Inflater inflater = new Inflater();
		InflaterInputStream iis = new InflaterInputStream(inputStream, inflater);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		try
		{
			byte[] buf = new byte[1024];
			int i = 1024;
			while ((i = iis.read(buf, 0, i)) > 0)
			{
				baos.write(buf, 0, i);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Unlike the other methods here, a read failure reaches the caller, as a
			// RuntimeException.
			throw new RuntimeException(e);
		}
		finally
		{
			inflater.end();
		}
		return baos.toByteArray();
	}

}
