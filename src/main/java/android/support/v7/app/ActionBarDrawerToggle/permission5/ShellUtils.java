/*
 * Runs one shell command in a child process and collects its standard output as text.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

public class ShellUtils {

    public static class CommandResult {
        /**
         * Standard output, one "\n" after each line; null when the shell could not run.
         */
        public String output;
    }

    /**
     * Runs command in sh, or in su when isRoot, and waits for it to end.
     */
    public static CommandResult runSingleCommand(String command, boolean isRoot) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            // Starts a shell and feeds it the command on stdin, so the shell parses the command
            // line, not exec.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\n");
            // exit makes the shell end after the command, which closes stdout and lets the read
            // loop below finish.
            os.writeBytes("exit\n");
            os.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            // Reads until end of stream; stderr is never read, so nothing from it appears in
            // output.
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
            // Waits only after stdout has been drained; the exit code is not kept.
            process.waitFor();
            reader.close();
            os.close();
            commandResult.output = output.toString();
        } catch (Exception e) {
            // On any failure output stays null.
            e.printStackTrace();
        } finally {
            if (process != null) {
                // destroy runs on every path, ending the shell even when reading failed.
                process.destroy();
            }
        }
        return commandResult;
    }
}
