#!/usr/bin/env python3
"""Re-checks leftout.txt: starts from every source (less the A.N split pieces), compiles with
kotlinc and javac as the build does, leaves out each file that fails, and repeats until both
compile cleanly. Writes the result to leftout.txt.

    mvn -q -B generate-sources && python3 build/leftout.py

With --keep it starts from the files that leftout.txt lists now and only adds to them.

Needs the AARs unpacked and the R classes written (mvn generate-sources) first.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import prepare  # noqa: E402

BASE = prepare.BASE
TARGET = prepare.TARGET
SPLIT = re.compile(r"\.\d+\.(java|kt)$")


def classpath():
    out = os.path.join(TARGET, "cp.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                    "-Dmdep.outputFile=" + out], cwd=BASE, check=True)
    with open(out) as f:
        jars = [j for j in f.read().strip().split(":") if j.endswith(".jar")]
    return ":".join([os.path.join(TARGET, "classes")] + jars)


def kotlin_compiler():
    folder = os.path.join(TARGET, "kotlinc")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>'
                '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable'
                '</artifactId><version>2.2.21</version></dependency></dependencies></project>')
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=cp.txt"],
                   cwd=folder, check=True)
    with open(os.path.join(folder, "cp.txt")) as f:
        return f.read().strip()


def original(path):
    """target/selected-src/<root>/<rel> -> the repo path"""
    rel = os.path.relpath(path, os.path.join(TARGET, "selected-src"))
    root, rest = rel.split(os.sep, 1)
    return os.path.join(root.replace("_", "/"), rest) if root == "src_main_java" else os.path.join(root, rest)


def sources(ext):
    found = []
    for top in (os.path.join(TARGET, "selected-src"), os.path.join(TARGET, "generated-sources", "r")):
        for dirpath, _, files in os.walk(top):
            found += [os.path.join(dirpath, n) for n in files if n.endswith(ext)]
    return found


ROUND = [0]


def save_log(kind, text):
    """keeps each round's compiler output as target/leftout-round<N>-<kind>.log"""
    with open(os.path.join(TARGET, "leftout-round%d-%s.log" % (ROUND[0], kind)), "w") as f:
        f.write(text)


def run_kotlin(kc, cp):
    out = os.path.join(TARGET, "leftout-kt")
    shutil.rmtree(out, ignore_errors=True)
    listing = os.path.join(TARGET, "leftout-kt.args")
    with open(listing, "w") as f:
        # Java files are listed one by one: kotlinc reads their packages from the files (some
        # folders' case differs from their package), which a source folder argument does not do.
        f.write("\n".join(sources(".kt") + sources(".java")))
    proc = subprocess.run(["java", "-Xmx12g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                           "-d", out, "-cp", cp, "-jvm-target", "11", "-nowarn", "-no-stdlib", "-no-reflect",
                           "-Xnullability-annotations=@android.annotation:warn", "@" + listing],
                          capture_output=True, text=True, cwd=BASE)
    text = proc.stdout + proc.stderr
    save_log("kt", text)
    bad = set(re.findall(r"^e: file://(\S+?\.kt):\d+", text, re.M))
    bad |= {os.path.join(BASE, p) for p in re.findall(r"^(\S+?\.kt):\d+:\d+: error:", text, re.M)}
    if proc.returncode != 0 and not bad:
        sys.exit("kotlinc failed without file errors:\n" + text[-4000:])
    return out, bad


def run_java(cp, kt_out):
    out = os.path.join(TARGET, "leftout-java")
    shutil.rmtree(out, ignore_errors=True)
    listing = os.path.join(TARGET, "leftout-java.args")
    with open(listing, "w") as f:
        f.write("\n".join(sources(".java")))
    proc = subprocess.run(["javac", "-J-Xmx10g", "-proc:none", "-nowarn", "-encoding", "UTF-8",
                           "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                           "-source", "17", "-target", "17", "-d", out, "-cp", kt_out + ":" + cp, "@" + listing],
                          capture_output=True, text=True, cwd=BASE)
    save_log("java", proc.stdout + proc.stderr)
    bad = set(re.findall(r"^(/\S+?\.java):\d+: error:", proc.stdout + proc.stderr, re.M))
    if proc.returncode != 0 and not bad:
        sys.exit("javac failed without file errors:\n" + (proc.stdout + proc.stderr)[-4000:])
    return bad


IMPORT = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)", re.M)
# top-level declarations only: a nested class is not named by its bare name in another file
DECL = re.compile(r"^(?:[a-z]+[ \t]+)*(?:class|interface|enum|object|@interface|typealias)\s+(\w+)", re.M)


def strip(text):
    """the code without comments and string literals"""
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', " ", text, flags=re.S)


def declarations():
    """{fully qualified class name: {files that declare it}}, {file: imported names},
    {file: (package, words of its code)}"""
    defines, imports, words = {}, {}, {}
    for root in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(BASE, root)):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, BASE)
                with open(path, encoding="utf-8", errors="replace") as f:
                    text = f.read()
                pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                prefix = pkg.group(1) + "." if pkg else ""
                names = {name.split(".")[0]} | set(DECL.findall(text))
                for cls in names:
                    defines.setdefault(prefix + cls, set()).add(rel)
                imports[rel] = set(IMPORT.findall(text))
                words[rel] = (prefix, set(re.findall(r"\b[A-Z]\w*", strip(text))))
    return defines, imports, words


def served(cp):
    """the class names that the jars on the class path and the unpacked AARs hold"""
    names = set()
    aars = glob.glob(os.path.join(TARGET, "aar", "*", "classes.jar"))
    aars += glob.glob(os.path.join(TARGET, "aar", "*", "libs", "*.jar"))
    for jar in cp.split(":") + aars:
        if jar.endswith(".jar") and os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                names |= {n[:-6].split("$")[0].replace("/", ".") for n in z.namelist() if n.endswith(".class")}
    return names


def spread(left, defines, imports, words, jars):
    """Leaves out every file that imports a class whose files are all left out, or that names
    such a class of its own package (a class that a jar serves is not missing)."""
    while True:
        more = set()
        for rel, names in imports.items():
            if rel in left:
                continue
            prefix, used = words[rel]
            imported = {full.rsplit(".", 1)[-1] for full in names}
            for word in used - imported:
                owners = defines.get(prefix + word)
                if owners and prefix + word not in jars and owners <= left and rel not in owners:
                    more.add(rel)
            for full in names - jars:
                parts = full.split(".")
                for i in range(len(parts), 1, -1):
                    owners = defines.get(".".join(parts[:i]))
                    if owners:
                        if owners <= left:
                            more.add(rel)
                        break
        if not more:
            return
        left |= more


def main():
    left = set()
    for root in ("src/main/java",):
        for dirpath, _, files in os.walk(os.path.join(BASE, root)):
            left |= {os.path.relpath(os.path.join(dirpath, n), BASE) for n in files if SPLIT.search(n)}
    # A class written twice (in Java and in Kotlin) is built from one copy; copies.txt names the other.
    with open(os.path.join(BASE, "build", "copies.txt")) as f:
        left |= {line.strip() for line in f if line.strip() and not line.startswith("#")}
    if "--keep" in sys.argv:
        with open(os.path.join(BASE, "leftout.txt")) as f:
            left |= {line.strip() for line in f if os.path.exists(os.path.join(BASE, line.strip()))}
    cp, kc = classpath(), kotlin_compiler()
    defines, imports, words = declarations()
    jars = served(cp)
    rounds = 0
    while True:
        rounds += 1
        ROUND[0] = rounds
        with open(os.path.join(BASE, "leftout.txt"), "w") as f:
            f.write("\n".join(sorted(left)) + "\n")
        prepare.select_sources()
        kt_out, bad = run_kotlin(kc, cp)
        if not bad:
            bad = run_java(cp, kt_out)
        if any("/selected-src/npm/" in p for p in bad):
            sys.exit("errors in the npm sources: %s" % sorted(p for p in bad if "/selected-src/npm/" in p)[:20])
        if any("/selected-src/" not in p for p in bad):
            sys.exit("errors outside the chosen sources: %s" % sorted(p for p in bad if "/selected-src/" not in p)[:20])
        bad = {original(p) for p in bad}
        print("round %d: %d files fail, %d left out before" % (rounds, len(bad), len(left)), flush=True)
        with open(os.path.join(TARGET, "leftout-rounds.txt"), "a" if rounds > 1 else "w") as f:
            f.write("".join("%d\t%s\n" % (rounds, p) for p in sorted(bad)))
        if not bad:
            break
        left |= bad
        spread(left, defines, imports, words, jars)
    left = {p for p in left if os.path.exists(os.path.join(BASE, p))}
    with open(os.path.join(BASE, "leftout.txt"), "w") as f:
        f.write("\n".join(sorted(left)) + "\n")
    print("leftout.txt: %d files left out" % len(left))


if __name__ == "__main__":
    main()
