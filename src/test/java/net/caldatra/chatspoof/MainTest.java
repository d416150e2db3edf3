/*
 * Runs the plug-in inside the stub server with typed command lines on standard input, then checks
 * its enable log, its replies to the spoof command and its record of a denied use.
 */
package net.caldatra.chatspoof;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	File data = new File("plugins/ChatSpoof/data.txt");

	String run(String lines, String... players) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(buffer));
		Server.main(players);
		System.setOut(out);
		return buffer.toString();
	}

	@Test
	public void enableMakesDataFileAndLogsVersion() throws Exception {
		data.delete();
		StringBuilder log = new StringBuilder();
		// append never returns null, so the filter keeps every record while copying its message.
		Logger.getLogger("Server").setFilter(r -> log.append(r.getMessage()) != null);
		run("");
		assertTrue(data.exists() && log.toString().endsWith("Chatspoof V1.0 has been successfully enabled."));
	}

	@Test
	public void spoofCommandAnswersAsTheCodeSays() throws Exception {
		// Bob's immunity blocks Steve but not Carl's override; Alex, lacking permission, gets no
		// printed reply.
		assertTrue(run("Steve /csf Alex hi there\nSteve chatspoof Bob hi\nCarl csf Bob ok\nSteve csf Nobody hi\nSteve csf Alex\nAlex csf Steve hi\n",
				"Steve,chatspoof.use", "Carl,chatspoof.override", "Bob,chatspoof.immune", "Alex").matches(
				"<Alex> hi there \n.*immune!\n<Bob> ok \n.*not found!\n.*Syntax error!.*\n"));
	}

	@Test
	public void deniedTryIsLogged() throws Exception {
		data.delete();
		run("Alex csf Steve hi\n", "Alex");
		// Each message word is followed by a space, hence the space before the closing bracket.
		assertEquals("[Player \"Alex\" tried using chatspoof (/csf Steve hi )]", Files.readAllLines(data.toPath()).toString());
	}
}
