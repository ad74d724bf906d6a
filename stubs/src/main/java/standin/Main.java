// Stand-in for a Spigot 1.18.1 server (stubs/): loads plugins/*.jar from the working folder and runs the
// console lines typed on standard input until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class Main {
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(System.out);
        server.print("Starting the stand-in Spigot 1.18.1 server in " + new File("").getAbsolutePath());
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Loads in file-name order, whereas Spigot orders plugins by their declared
            // dependencies.
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(jar);
            }
        }
        server.print("Done. Type a console line, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.run(line);
        }
        server.shutdown();
    }
}
