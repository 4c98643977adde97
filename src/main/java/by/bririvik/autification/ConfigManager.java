/*
 * Keeps every player's record as one text line in memory, keyed by nick, and rewrites the whole
 * file after each save. A record reads "status - tg id - ip address". Readers pull pieces out by
 * searching the text, so the status words and the "tg " and "- ip " markers must keep this form.
 * init must run before any other method, because it sets the file and loads it.
 */
package by.bririvik.autification;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

public class ConfigManager {
    private static File configFile;
    private static Properties props = new Properties();

    public static void init(File configDir) {
        File dir = new File(configDir, "2auth");
        if (!dir.exists()) dir.mkdirs();
        configFile = new File(dir, "config.yml");
        load();
    }

    public static String getStatusRaw(String nick) {
        return props.getProperty(nick, "");
    }

    public static Properties getProps() { return props; }

    

    /**
     * "привязан" is checked before "pending", so a record containing both counts as bound. A
     * missing or empty record, or one with none of the three words, gives "none".
     */
    public static String getStatus(String nick) {
        String entry = props.getProperty(nick);
        if (entry == null || entry.isEmpty()) return "none";
        
        // Сначала проверяем на финальные состояния (в любой строке)
        if (entry.contains("привязан")) return "привязан";
        if (entry.contains("отказался")) return "отказался";
        if (entry.contains("pending")) return "pending";
        
        return "none";
    }

    public static void saveUser(String nick, String status, String tg, String ip) {
        // Убираем "/" из адреса
        String cleanIp = ip.replace("/", "").trim();
        props.setProperty(nick, status + " - tg " + tg + " - ip " + cleanIp);
        saveToFile();
    }

    public static String getSavedIP(String nick) {
        String entry = props.getProperty(nick);
        if (entry != null && entry.contains("- ip ")) {
            return entry.split("- ip ")[1].trim();
        }
        return "none";
    }

    private static void saveToFile() {
        try (PrintWriter writer = new PrintWriter(new FileWriter(configFile))) {
            for (String key : props.stringPropertyNames()) {
                // Each line is written as "nick - record", and load splits it back at the first "
                // - ".
                writer.println(key + " - " + props.getProperty(key));
            }
            writer.flush();
        } catch (IOException e) { e.printStackTrace(); }
    }

    private static void load() {
        if (!configFile.exists()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(" - ")) {
                    String[] parts = line.split(" - ", 2);
                    // Lines without " - " are skipped, and both the nick and the record are
                    // trimmed.
                    if (parts.length == 2) props.setProperty(parts[0].trim(), parts[1].trim());
                }
            }
        } catch (IOException e) { e.printStackTrace(); }
    }
}
