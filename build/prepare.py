#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, links the resources
with aapt, writes the R classes and chooses the sources that the build compiles.

- target/aars/*.aar (and target/aars-test/*.aar): unzipped under target/aar/<name>/; their
  classes.jar and libs/*.jar go into target/classes (target/test-classes for test AARs); their
  res/ gets the three rewrites that aapt 10 needs (shared build facts). A library built on the
  old support library gets AndroidX names first (build/jetify.py, Jetifier's map from
  target/jetifier/jetifier-core-*.jar): its jars, res XML and manifest.
- aapt links src/main/res first, then every AAR's res, into target/resources.ap_ (assets from
  src/main/assets) and writes R.java for cn.DorteMex.android plus R.txt.
- Every other R package gets an R with its own names only: an AAR's from its R.txt, an app
  package the names that its users read. Values come from the one R.txt.
- target/selected-src holds src/main/java and stubs/ less the files listed in leftout.txt (and
  less stubs/backend, the backend stand-in, which the tests compile apart), and
  the Android Java sources of the React Native packages in build/npm-packages.txt (tarballs
  from the npm registry, checked against their sha512 and kept in ~/.cache/npm-android).
- target/robolectric-config/com/android/tools/test_config.properties points Robolectric at
  the manifest and the resources APK.
"""
import base64
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import tarfile
import urllib.request
import zipfile

import jetify

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
# the backend stand-in: a test source root (pom.xml), not part of the app
BACKEND = "stubs/backend/"
APP_PACKAGE = "cn.DorteMex.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes that the first commit holds with fixed numbers (res/values/public.xml pins them)
OWN_R = {"com.dortemex.android.netperformance", "com.telriren.mobrisk"}
R_TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|"
           "interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml")
_jetifier = []


def jetifier_mapping():
    """Jetifier's class map, read once from the jetifier-core jar that the pom copies."""
    if not _jetifier:
        jars = glob.glob(os.path.join(TARGET, "jetifier", "jetifier-core-*.jar"))
        if not jars:
            sys.exit("prepare: target/jetifier/jetifier-core-*.jar is missing (pom: copy-jetifier)")
        _jetifier.append(jetify.load_mapping(jars[0]))
    return _jetifier[0]


def unpack_aars(folder, classes_dir):
    done = []
    for aar in sorted(glob.glob(os.path.join(TARGET, folder, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            jetified = False
            for jar in jars:
                if os.path.exists(jar):
                    if jetify.needs_jetify(jar, jetifier_mapping()):
                        jetify.jetify_jar(jar, jar, jetifier_mapping())
                        jetified = True
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_dir)
            if jetified:
                jetify.jetify_xml_dir(out, jetifier_mapping())
                print("prepare: jetified %s" % name)
            rewrite_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        done.append(out)
    return done


def rewrite_res(res):
    """The three rewrites that let aapt 10 read AndroidX/Material res."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', new)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def aar_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def select_sources():
    out = os.path.join(TARGET, "selected-src")
    shutil.rmtree(out, ignore_errors=True)
    left = set()
    listing = os.path.join(BASE, "leftout.txt")
    if os.path.exists(listing):
        with open(listing, encoding="utf-8") as f:
            left = {line.strip() for line in f if line.strip() and not line.startswith("#")}
    chosen = []
    for root in ("src/main/java", "stubs"):
        top = os.path.join(BASE, root)
        for dirpath, _, files in os.walk(top):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, BASE)
                if rel in left or rel.startswith(BACKEND):
                    continue
                dst = os.path.join(out, root.replace("/", "_"), os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(src, dst)
                chosen.append(dst)
    return chosen + npm_sources(out)


def npm_sources(out):
    """the .java files of the listed folders of each npm tarball, under selected-src/npm"""
    cache = os.path.join(os.path.expanduser("~"), ".cache", "npm-android")
    os.makedirs(cache, exist_ok=True)
    chosen = []
    with open(os.path.join(BASE, "build", "npm-packages.txt"), encoding="utf-8") as f:
        rows = [line.split() for line in f if line.strip() and not line.startswith("#")]
    for url, integrity, *folders in rows:
        tgz = os.path.join(cache, url.rsplit("/", 1)[1])
        if not os.path.exists(tgz):
            urllib.request.urlretrieve(url, tgz + ".part")
            os.replace(tgz + ".part", tgz)
        with open(tgz, "rb") as f:
            digest = "sha512-" + base64.b64encode(hashlib.sha512(f.read()).digest()).decode()
        if digest != integrity:
            os.remove(tgz)
            sys.exit("npm tarball %s does not match its integrity" % url)
        with tarfile.open(tgz) as tar:
            for member in tar.getmembers():
                for folder in folders:
                    if member.isfile() and member.name.startswith(folder + "/") and member.name.endswith(".java"):
                        dst = os.path.join(out, "npm", os.path.relpath(member.name, folder))
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        with open(dst, "wb") as w:
                            w.write(tar.extractfile(member).read())
                        chosen.append(dst)
    return chosen


def all_sources():
    """every source file, chosen or not: an R package gets the names of all its users, so that a
    left-out file's R is there when it comes back in"""
    found = []
    for root in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(BASE, root)):
            if not os.path.relpath(dirpath, BASE).startswith(BACKEND):
                found += [os.path.join(dirpath, n) for n in files if n.endswith((".java", ".kt"))]
    return found


def read_symbols(path):
    """R.txt -> {(type, name): line}"""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) >= 3:
                symbols[(parts[1], parts[2])] = line.rstrip("\n")
    return symbols


def write_r(package, names, symbols, gen):
    by_type = {}
    for kind, name in sorted(names):
        if (kind, name) not in symbols:
            continue
        by_type.setdefault(kind, []).append(symbols[(kind, name)])
        if kind == "styleable":
            prefix = name + "_"
            for (k2, n2), line in symbols.items():
                if k2 == "styleable" and n2.startswith(prefix) and line.startswith("int "):
                    by_type[kind].append(line)
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for line in sorted(set(by_type[kind])):
            java_type, _, name, value = line.split(" ", 3)
            lines.append("    public static final %s %s = %s;" % (java_type, name, value))
        lines.append("  }")
    lines.append("}")
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def app_r_users(sources):
    """{package: {(type, name)}} for every R package that the chosen sources read."""
    wanted = {}
    use = re.compile(r"\bR\s*\.\s*(%s)\s*\.\s*(\w+)" % R_TYPES)
    for path in sources:
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        if "R." not in text:
            continue
        pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        own = pkg.group(1) if pkg else ""
        imported = re.findall(r"^\s*import\s+([\w.]+)\.R\s*;?\s*$", text, re.M)
        for full in re.findall(r"\b((?:[a-zA-Z_]\w*\.)+)R\.(?:%s)\.\w+" % R_TYPES, text):
            imported.append(full.rstrip("."))
        for sub in re.findall(r"^\s*import\s+([\w.]+)\.R\.(\w+)\s*;?\s*$", text, re.M):
            imported.append(sub[0])
        names = set(use.findall(text))
        for p in (set(imported) or {own}) - {"android"}:
            wanted.setdefault(p, set()).update(names)
    return wanted


def run_aapt(aar_dirs, gen):
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen,
           "--output-text-symbols", TARGET, "-F", os.path.join(TARGET, "resources.ap_")]
    app_res = os.path.join(BASE, "src/main/res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for folder in aar_dirs:
        if os.path.isdir(os.path.join(folder, "res")) and os.listdir(os.path.join(folder, "res")):
            cmd += ["-S", os.path.join(folder, "res")]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)


def main():
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    os.makedirs(os.path.join(TARGET, "test-classes"), exist_ok=True)
    aar_dirs = unpack_aars("aars", os.path.join(TARGET, "classes"))
    unpack_aars("aars-test", os.path.join(TARGET, "test-classes"))
    sources = select_sources()

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    run_aapt(aar_dirs, gen)
    symbols = read_symbols(os.path.join(TARGET, "R.txt"))

    packages = {}
    for folder in aar_dirs:
        rtxt = os.path.join(folder, "R.txt")
        if not os.path.exists(rtxt):
            continue
        names = {(k, n) for (k, n) in read_symbols(rtxt)}
        if names:
            packages.setdefault(aar_package(folder), set()).update(names)
    for package, names in app_r_users(all_sources()).items():
        if package not in packages:
            packages[package] = names
    for package, names in packages.items():
        if package == APP_PACKAGE or package in OWN_R:
            continue
        write_r(package, names, symbols, gen)

    config = os.path.join(TARGET, "robolectric-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    print("prepare: %d sources chosen, %d R packages written" % (len(sources), len(packages)))


if __name__ == "__main__":
    sys.exit(main())
