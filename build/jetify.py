#!/usr/bin/env python3
"""Moves libraries built on the old support library (android.support.*) to AndroidX names.

The mapping is Jetifier's own: default.generated.config inside Maven Central's
com.android.tools.build.jetifier:jetifier-core jar (the pom copies that jar to
target/jetifier/). load_mapping() reads it from the jar (or from a config file).

- jetify_jar(src, dst, mapping): rewrites the CONSTANT_Utf8 entries of every class file
  (internal names, descriptors and signatures holding android/support/..., and strings that are
  a whole dotted class name such as "android.support.v7.widget.RecyclerView"); each entry gets
  its new length, nothing else in a class file points at constant pool bytes. Class files and
  META-INF/services files that are themselves named after a support class are renamed.
- jetify_xml_dir(folder, mapping) / jetify_xml(path, mapping): rewrites dotted class names in
  res/**/*.xml and AndroidManifest.xml (layout tags, class=, layout_behavior, android:name...).

- needs_jetify(jar, mapping): True for a library jar that is not AndroidX itself (defines no
  androidx/ or Material class) and holds a support name that the map moves. AndroidX jars keep
  some android/support names on purpose and are never jetified, as with Jetifier in Gradle.

A name is looked up in the types map, then (for an inner class) its outer class with the
$suffix kept, then in the config's regex rules (fallback, as Jetifier does for names the map
lacks). Names outside restrictToPackagePrefixes, "ignore" rules and stringsMap entries stay.

Run as a script: jetify.py MAPPING SRC.jar DST.jar  or  jetify.py MAPPING --check JAR...
(--check prints the support names that a jar still holds, mapped or not).
"""
import io
import json
import os
import re
import struct
import sys
import zipfile

CONFIG_NAME = "default.generated.config"


class Mapping:
    def __init__(self, config):
        self.types = dict(config["map"]["types"])
        self.prefixes = tuple(config.get("restrictToPackagePrefixes", ()))
        self.rules = []
        for rule in config.get("rules", ()):
            self.rules.append((re.compile(rule["from"]), rule["to"]))
        self.strings = dict(config.get("stringsMap", {}).get("types", {}))
        self.unmapped = set()
        self._cache = {}

    def map_type(self, name):
        """Internal name (a/b/C or a/b/C$D) -> new internal name; the name itself if none."""
        if name in self._cache:
            return self._cache[name]
        new = self._map(name)
        self._cache[name] = new
        return new

    def _map(self, name):
        if name in self.strings:
            return self.strings[name]
        if name in self.types:
            return self.types[name]
        outer, sep, inner = name.partition("$")
        if sep and outer in self.types:
            return self.types[outer] + "$" + inner
        if not name.startswith(self.prefixes) or not name.rsplit("/", 1)[-1][:1].isupper():
            # outside the support packages, or a package name (rules would guess wrong there)
            return name
        for pattern, to in self.rules:
            m = pattern.fullmatch(name)
            if m:
                if to.startswith("ignore"):
                    return name
                new = to
                for i, group in enumerate(m.groups()):
                    new = new.replace("{%d}" % i, group or "")
                return new
        self.unmapped.add(name)
        return name


def load_mapping(path):
    """Mapping from a jetifier-core jar (its default.generated.config) or a config file."""
    if zipfile.is_zipfile(path):
        with zipfile.ZipFile(path) as z:
            text = z.read(CONFIG_NAME).decode("utf-8")
    else:
        with open(path, encoding="utf-8") as f:
            text = f.read()
    # the config is JSON with whole-line '#' comments
    text = "\n".join(line for line in text.split("\n") if not line.lstrip().startswith("#"))
    return Mapping(json.loads(text))


# --- class files ------------------------------------------------------------------------

_SLASHED = re.compile(rb"(?:com/android/databinding/library/baseAdapters/|android/support/|"
                      rb"android/arch/|android/databinding/)[A-Za-z0-9_$/]*")
_DOTTED = re.compile(rb"(?:com\.android\.databinding\.library\.baseAdapters\.|android\.support\.|"
                     rb"android\.arch\.|android\.databinding\.)[A-Za-z0-9_$.]*")
_NAME_CHARS = frozenset(b"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_$/")


def _rewrite_utf8(data, mapping):
    """One CONSTANT_Utf8 value (modified UTF-8 bytes) -> rewritten bytes."""
    if _DOTTED.fullmatch(data):
        # a string that is a whole dotted name: a class name given by reflection or in a message
        return _map_dotted(data.decode("ascii"), mapping).encode("ascii")
    if b"/" not in data:
        return data
    out = []
    last = 0
    for m in _SLASHED.finditer(data):
        start = m.start()
        if start > 0:
            before = data[start - 1]
            # 'L' opens a descriptor (Landroid/support/...;); other name bytes mean the match
            # is inside a longer name
            if before in _NAME_CHARS and before != ord("L"):
                continue
        name = m.group().decode("ascii")
        new = mapping.map_type(name.rstrip("/"))
        if new != name.rstrip("/"):
            out.append(data[last:start])
            out.append(new.encode("ascii"))
            last = start + len(name.rstrip("/"))
    if not out:
        return data
    out.append(data[last:])
    return b"".join(out)


def jetify_class(data, mapping):
    """Class file bytes -> rewritten bytes (the same object when nothing changes)."""
    if data[:4] != b"\xca\xfe\xba\xbe":
        return data
    count = struct.unpack_from(">H", data, 8)[0]
    pos = 10
    parts = [data[:10]]
    changed = False
    index = 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from(">H", data, pos + 1)[0]
            value = data[pos + 3:pos + 3 + length]
            new = _rewrite_utf8(value, mapping)
            if new != value:
                if len(new) > 0xFFFF:
                    raise ValueError("constant too long after rewrite")
                changed = True
            parts.append(b"\x01" + struct.pack(">H", len(new)) + new)
            pos += 3 + length
        else:
            size = _CP_SIZES.get(tag)
            if size is None:
                raise ValueError("unknown constant pool tag %d at %d" % (tag, pos))
            parts.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    if not changed:
        return data
    parts.append(data[pos:])
    return b"".join(parts)


# bytes after the tag for every constant pool tag but Utf8 (1)
_CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
             17: 4, 18: 4, 19: 2, 20: 2}


def _entry_name(name, mapping):
    """Jar entry path: class files and service files named after a support class move."""
    if name.endswith(".class"):
        new = mapping.map_type(name[:-6])
        return new + ".class"
    if name.startswith("META-INF/services/") and not name.endswith("/"):
        service = name[len("META-INF/services/"):]
        return "META-INF/services/" + mapping.map_type(service.replace(".", "/")).replace("/", ".")
    return name


def jetify_jar(src_jar, dst_jar, mapping):
    """Writes dst_jar: src_jar with support names moved to AndroidX. Returns the number of
    entries changed. src_jar and dst_jar may be the same path."""
    changed = 0
    buf = io.BytesIO()
    with zipfile.ZipFile(src_jar) as zin, zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as zout:
        for info in zin.infolist():
            data = zin.read(info)
            name = info.filename
            if not info.is_dir():
                new_name = _entry_name(name, mapping)
                if name.endswith(".class"):
                    new = jetify_class(data, mapping)
                elif name.startswith("META-INF/services/"):
                    new = _rewrite_text(data.decode("utf-8"), mapping).encode("utf-8")
                else:
                    new = data
                if new_name != name or new != data:
                    changed += 1
                    name, data = new_name, new
            out = zipfile.ZipInfo(name, info.date_time)
            out.external_attr = info.external_attr
            out.compress_type = zipfile.ZIP_STORED if info.is_dir() else zipfile.ZIP_DEFLATED
            zout.writestr(out, data)
    with open(dst_jar, "wb") as f:
        f.write(buf.getvalue())
    return changed


# --- XML --------------------------------------------------------------------------------

_XML_NAME = re.compile(r"(?<![\w.$])(?:com\.android\.databinding\.library\.baseAdapters\.|"
                       r"android\.support\.|android\.arch\.|android\.databinding\.)[\w.$]*")


def _map_dotted(text, mapping):
    """A dotted name (maybe with a trailing full stop) -> its AndroidX name. Only names that
    look like classes (last part capitalised, not all capitals) move: meta-data keys such as
    android.support.FILE_PROVIDER_PATHS and package names stay."""
    name = text.rstrip(".")
    last = name.rsplit(".", 1)[-1].split("$", 1)[0]
    if not last[:1].isupper() or last.isupper():
        return text
    return mapping.map_type(name.replace(".", "/")).replace("/", ".") + text[len(name):]


def _rewrite_text(text, mapping):
    return _XML_NAME.sub(lambda m: _map_dotted(m.group(), mapping), text)


def jetify_xml(path, mapping):
    """Rewrites one XML file in place; True if it changed."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = _rewrite_text(text, mapping)
    if new == text:
        return False
    with open(path, "w", encoding="utf-8") as f:
        f.write(new)
    return True


def jetify_xml_dir(folder, mapping):
    """Rewrites AndroidManifest.xml and res/**/*.xml of an unzipped AAR; returns the count."""
    paths = [os.path.join(folder, "AndroidManifest.xml")]
    for dirpath, _, files in os.walk(os.path.join(folder, "res")):
        paths += [os.path.join(dirpath, n) for n in files if n.endswith(".xml")]
    return sum(1 for p in paths if os.path.exists(p) and jetify_xml(p, mapping))


# --- which jars ------------------------------------------------------------------------

ANDROIDX_PACKAGES = ("androidx/", "com/google/android/material/")


def is_androidx(jar):
    """True for a jar that defines AndroidX or Material classes: such libraries keep some
    android/support names on purpose (AIDL interfaces, ResultReceiver) and are never jetified."""
    with zipfile.ZipFile(jar) as z:
        return any(n.endswith(".class") and n.startswith(ANDROIDX_PACKAGES) for n in z.namelist())


def needs_jetify(jar, mapping):
    """True for a library jar (not AndroidX) whose class files hold a support name that the
    map moves (type references, or strings naming a support class)."""
    if is_androidx(jar):
        return False
    return any(new != name for name, new in support_names(jar, mapping).items())


# --- checks -----------------------------------------------------------------------------

def support_names(jar, mapping):
    """{name: mapped name} for every support name (slashed or whole dotted) in the jar's
    class files."""
    found = {}
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if not info.filename.endswith(".class"):
                continue
            data = z.read(info)
            count = struct.unpack_from(">H", data, 8)[0]
            pos, index = 10, 1
            while index < count:
                tag = data[pos]
                if tag == 1:
                    length = struct.unpack_from(">H", data, pos + 1)[0]
                    value = data[pos + 3:pos + 3 + length]
                    if _DOTTED.fullmatch(value):
                        name = value.decode("ascii").replace(".", "/")
                        found[name] = mapping.map_type(name)
                    else:
                        for m in _SLASHED.finditer(value):
                            name = m.group().decode("ascii").rstrip("/")
                            found[name] = mapping.map_type(name)
                    pos += 3 + length
                else:
                    pos += 1 + _CP_SIZES[tag]
                    if tag in (5, 6):
                        index += 1
                index += 1
    return found


def main(argv):
    if len(argv) >= 3 and argv[1] == "--check":
        mapping = load_mapping(argv[0])
        for jar in argv[2:]:
            for name, new in sorted(support_names(jar, mapping).items()):
                print("%s\t%s\t%s" % (jar, name, "UNCHANGED" if new == name else new))
        return 0
    if len(argv) != 3:
        print(__doc__)
        return 2
    mapping = load_mapping(argv[0])
    n = jetify_jar(argv[1], argv[2], mapping)
    print("jetify: %d entries changed in %s" % (n, argv[1]))
    for name in sorted(mapping.unmapped):
        print("jetify: no AndroidX name for %s" % name)
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
