// Stand-in for the backend's pack catalogue: the pack zips in the directory the stand-in serves.
package stubs.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every {@code <ident>.zip} in the served directory is a pack with that ident. An optional
 * {@code catalog.properties} there gives a pack's {@code <ident>.id}, {@code .title},
 * {@code .column} (category code, default PopularScience), {@code .pay} (1 free, 2 try, 3 charge)
 * and {@code .tag}; without it the id is derived from the ident and the title is the ident.
 * An optional {@code <ident>.paster=<sticker id>} gives the pack a sticker whose image is the
 * served file {@code paster/<sticker id>.png} (on the CDN, like the zips).
 */
public final class Catalog {
    private static final Map<String, String> MD5_CACHE = new ConcurrentHashMap<>();

    private final BackendStandIn backend;
    private final List<Pack> packs = new ArrayList<>();

    Catalog(BackendStandIn backend) {
        this.backend = backend;
        File dir = backend.getFilesDir();
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".zip"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        Properties props = new Properties();
        File propsFile = new File(dir, "catalog.properties");
        if (propsFile.isFile()) {
            try (Reader reader = Files.newBufferedReader(propsFile.toPath(), StandardCharsets.UTF_8)) {
                props.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (File file : files) {
            String ident = file.getName().substring(0, file.getName().length() - 4);
            Pack pack = new Pack();
            pack.ident = ident;
            pack.file = file;
            pack.id = Integer.parseInt(props.getProperty(ident + ".id", String.valueOf(idOf(ident))));
            pack.title = props.getProperty(ident + ".title", ident);
            pack.column = props.getProperty(ident + ".column", "PopularScience");
            pack.payType = Integer.parseInt(props.getProperty(ident + ".pay", "1"));
            pack.tag = props.getProperty(ident + ".tag", "");
            pack.paster = props.getProperty(ident + ".paster");
            packs.add(pack);
        }
    }

    public List<Pack> packs() {
        return packs;
    }

    public Pack byIdent(String ident) {
        for (Pack pack : packs) {
            if (pack.ident.equalsIgnoreCase(ident)) {
                return pack;
            }
        }
        return null;
    }

    public Pack byId(int id) {
        for (Pack pack : packs) {
            if (pack.id == id) {
                return pack;
            }
        }
        return null;
    }

    /** A stable id in 10000..99999 from the ident. */
    static int idOf(String ident) {
        return 10000 + Math.floorMod(ident.hashCode(), 90000);
    }

    public final class Pack {
        public int id;
        public String ident;
        public String title;
        public String column;
        public int payType;
        public String tag;
        public String paster;
        public File file;

        public long size() {
            return file.length();
        }

        public String md5() {
            return Catalog.md5(file);
        }

        public String url() {
            return PackCdn.fileUrl(backend, file.getName());
        }

        /** The URL of the sticker's served image, or null when the pack has no sticker or the image is missing. */
        public String pasterImgUrl() {
            if (paster == null || paster.isEmpty() || backend.getFilesDir() == null
                    || !new File(backend.getFilesDir(), "paster/" + paster + ".png").isFile()) {
                return null;
            }
            return PackCdn.fileUrl(backend, "paster/" + paster + ".png");
        }
    }

    static String md5(File file) {
        String key = file.getAbsolutePath() + ":" + file.length() + ":" + file.lastModified();
        return MD5_CACHE.computeIfAbsent(key, k -> {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : digest.digest()) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
