/*
 * Reads a raw resource into one string, line by line, as FilterRenderer does for its shader
 * source.
 */
package cn.eltevia.running.logic.gl;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderLoader {

    public static String readRawResource(Context context, int rawResId)
    {
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String nextLine;
        StringBuilder body = new StringBuilder();
        try
        {
            while ((nextLine = bufferedReader.readLine()) != null)
            {
                body.append(nextLine);
                // readLine strips line terminators, so one newline is appended after every line,
                // the last included.
                body.append('\n');
            }
        }
        catch (IOException e)
        {
            // A read failure yields null rather than partial text, so callers must handle a null
            // result.
            return null;
        }
        finally
        {
            try
            {
                // Closing the outer reader closes the stream too; errors while closing are
                // ignored.
                bufferedReader.close();
            }
            catch (IOException ignored)
            {
            }
        }

        return body.toString();
    }

}
