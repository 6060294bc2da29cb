/*
 * Close helpers that skip null and swallow failures, plus exec, which runs a command and returns
 * its combined stdout and stderr as text, or an empty string on failure.
 */
package com.obnerel.commonsurport.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpRequestBase;

public class UnixUtil {

	public static void closeQuietly(HttpRequestBase httpGet) {
		if (httpGet != null) {
			try {
				httpGet.abort();
			} catch (Exception e) {

			}

		}
	}

	public static void closeQuietly(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {

			}

		}
	}

	public static void closeQuietly(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {

			}

		}
	}

	/**
	 * @param cmd
	 * @return linux命令结果
	 */
	public static String exec(String[] cmd) {
		// Reading until end of stream blocks until the process closes its output. The bytes are
		// decoded in the platform's default charset. A null or empty cmd, a program that cannot
		// start or a read error fails inside the try and yields an empty string, even after
		// partial output.
		String res = "";
		ByteArrayOutputStream outputStream = null;
		Process process = null;
		OutputStream processInput = null;
		InputStream processOutput = null;

		int read = -1;
		
		
		Exception ioException = null;
		try {
			ProcessBuilder processBuilder = new ProcessBuilder(cmd);
			// stderr is merged into stdout, so the stream held in processOutput carries both
			// outputs.
			processBuilder.redirectErrorStream(true);
			outputStream = new ByteArrayOutputStream();

			process = processBuilder.start();
			processInput = process.getOutputStream();
			processOutput = process.getInputStream();

			while ((read = processOutput.read()) != -1) {
				outputStream.write(read);
			}

			byte[] bytes = outputStream.toByteArray();
			res = new String(bytes);
		} catch (IOException ex) {
			ioException = ex;
		} catch (Exception e) {
			//最后不返回异常只返回失败
			ioException = e;
		} finally {
			// The process is destroyed only after its output has been read to the end or reading
			// has failed.
			closeQuietly(outputStream);

			if (process != null) {
				try {
					process.destroy();
				} catch (Exception e) {

				}
			}
			closeQuietly(processInput);
			closeQuietly(processOutput);
		}
		if (ioException != null) {
			res = "";
		}
		return res;
	}



}
