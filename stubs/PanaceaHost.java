// Stand-in for the Panacea host mt-host.example (a plain stand-in: no MT engine can be had here).
// An SSH server on sshd-core that accepts appuser / CHANGE_ME and runs each command it is sent
// with /bin/sh -c in /home/appuser, with the stand-in tools of stubs/panacea first on the PATH,
// sending the command's stdout and stderr back on the channel's two streams, then its exit status.
// Started by stubs/start: java -cp LIBS stubs/PanaceaHost.java HOST PORT HOSTKEYFILE TOOLSDIR
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class PanaceaHost {

	static final String HOME = "/home/appuser";

	public static void main(String[] args) throws Exception {
		String tools = args[3];
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost(args[0]);
		sshd.setPort(Integer.parseInt(args[1]));
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Paths.get(args[2])));
		sshd.setPasswordAuthenticator((user, password, session) -> "appuser".equals(user) && "CHANGE_ME".equals(password));
		sshd.setCommandFactory((channel, command) -> new HostCommand(command, tools));
		sshd.start();
		System.out.println("Panacea host stand-in on " + args[0] + ":" + args[1]);
		Thread.currentThread().join();
	}

	static class HostCommand implements Command {
		final String command;
		final String tools;
		OutputStream out;
		OutputStream err;
		ExitCallback exit;
		Process process;

		HostCommand(String command, String tools) {
			this.command = command;
			this.tools = tools;
		}

		public void setInputStream(InputStream in) {
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
			this.err = err;
		}

		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		public void start(ChannelSession channel, Environment env) throws IOException {
			ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command).directory(new File(HOME));
			pb.environment().put("HOME", HOME);
			pb.environment().put("PATH", tools + ":" + System.getenv("PATH"));
			process = pb.start();
			process.getOutputStream().close();
			new Thread(() -> {
				try {
					Thread stdout = pump(process.getInputStream(), out);
					Thread stderr = pump(process.getErrorStream(), err);
					int status = process.waitFor();
					stdout.join();
					stderr.join();
					exit.onExit(status);
				} catch (InterruptedException e) {
					exit.onExit(1);
				}
			}).start();
		}

		static Thread pump(InputStream from, OutputStream to) {
			Thread t = new Thread(() -> {
				byte[] buffer = new byte[4096];
				try {
					for (int n; (n = from.read(buffer)) > 0;) {
						to.write(buffer, 0, n);
						to.flush();
					}
				} catch (IOException e) {
					// the client went away
				}
			});
			t.start();
			return t;
		}

		public void destroy(ChannelSession channel) {
			process.destroy();
		}
	}
}
