#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (standard library only).

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (Maven puts no AAR on a class path).
2. Runs Debian's aapt v1 once over every AAR's res/ and then src/main/res, giving app.taltavan.R,
   app.m1s0.R and the library R classes with one set of ids, and the resource table (.ap_).
3. Renumbers that table so that the shipped src/main/java/androidx/recyclerview/R.java keeps its ids
   and they name the right resources: aapt v1 always puts attr at type 0x01, the shipped R has it at 0x04.
4. Writes com/android/tools/test_config.properties for Robolectric.
usage: aapt_resources.py <project dir> <target dir>
"""
import os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
project, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, "aapt")
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")


def unpack_aars():
    res_dirs, packages = [], []
    aars = sorted(os.path.join(d, f) for d, _, fs in os.walk(os.path.join(target, "aars"))
                  for f in fs if f.endswith(".aar"))
    stamp = os.path.join(target, "aars.unpacked")
    unpacked = open(stamp).read() if os.path.exists(stamp) else ""
    for n, aar in enumerate(aars):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if unpacked != "\n".join(aars):
                for jar in [x for x in names if x == "classes.jar" or re.match(r"libs/.*\.jar$", x)]:
                    with zipfile.ZipFile(z.open(jar)) as j:
                        for e in j.namelist():
                            if not e.endswith("module-info.class") and not e.startswith("META-INF/versions"):
                                j.extract(e, classes)
            manifest = z.read("AndroidManifest.xml").decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if any(x.startswith("res/") and not x.endswith("/") for x in names):
                out = os.path.join(work, "libres", str(n))
                for x in names:
                    if x.startswith("res/") and not x.endswith("/"):
                        z.extract(x, out)
                res_dirs.append(rewrite_res(os.path.join(out, "res")))
                if package != "androidx.recyclerview":
                    packages.append(package)
    open(stamp, "w").write("\n".join(aars))
    return res_dirs, packages


def rewrite_res(res):
    """The three rewrites aapt v1 needs in library res, and android:lStar (API 31) dropped."""
    for d, _, fs in os.walk(res):
        for f in fs:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            s = open(p, encoding="utf-8").read()
            if os.path.basename(d).startswith("values"):
                s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr ([^>]*?)format="[^"]*"\s*([^>]*name="android:)', r"<attr \1\2", s)
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
                s = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", s)
            else:
                s = s.replace('"@id/', '"@+id/')
            open(p, "w", encoding="utf-8").write(s)
    return res


def run_aapt(res_dirs, packages):
    apk = os.path.join(work, "resources.ap_")
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", os.path.join(project, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
            "--min-sdk-version", "21", "--target-sdk-version", "29", "--custom-package", "app.taltavan",
            "--extra-packages", ":".join(["app.m1s0"] + sorted(set(packages))), "-J", gen, "-F", apk]
    for r in res_dirs + [os.path.join(project, "src/main/res")]:
        args += ["-S", r]
    subprocess.run(args, check=True)
    return apk


# ---- resource table renumbering -------------------------------------------------------------

def shipped_ids():
    """{(type name, entry name): id} from the shipped androidx/recyclerview/R.java."""
    src = open(os.path.join(project, "src/main/java/androidx/recyclerview/R.java")).read()
    ids = {}
    for cls, body in re.findall(r"class (\w+) \{(.*?)private \1\(\)", src, re.S):
        for name, value in re.findall(r"int (\w+) = (\d+);", body):
            ids[(cls, name)] = int(value)
    return ids


def read_pool(data):
    count, _, flags, start = struct.unpack_from("<IIII", data, 8)
    utf8 = flags & 0x100
    out = []
    for i in range(count):
        o = start + struct.unpack_from("<I", data, 28 + 4 * i)[0]
        if utf8:
            o += 2 if data[o] & 0x80 else 1
            n = data[o] if not data[o] & 0x80 else ((data[o] & 0x7f) << 8) | data[o + 1]
            o += 2 if data[o] & 0x80 else 1
            out.append(data[o:o + n].decode("utf-8"))
        else:
            n = struct.unpack_from("<H", data, o)[0]
            o += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from("<H", data, o)[0]
                o += 2
            out.append(data[o:o + 2 * n].decode("utf-16le"))
    return out


def write_pool(strings):
    body = b""
    offsets = []
    for s in strings:
        offsets.append(len(body))
        enc = s.encode("utf-16le")
        body += struct.pack("<H", len(enc) // 2) + enc + b"\0\0"
    body += b"\0" * (-len(body) % 4)
    start = 28 + 4 * len(strings)
    return struct.pack("<HHIIIIII", 1, 28, start + len(body), len(strings), 0, 0, start, 0) + \
        b"".join(struct.pack("<I", o) for o in offsets) + body


def chunks(data, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from("<HHI", data, start)
        yield ctype, hsize, data[start:start + size]
        start += size


class Renumber:
    def __init__(self, table):
        self.table = table
        # table: header, global string pool, one package
        hsize = struct.unpack_from("<H", table, 2)[0]
        parts = list(chunks(table, hsize, len(table)))
        self.global_pool = parts[0][2]
        self.pkg = parts[1][2]
        phsize = struct.unpack_from("<H", self.pkg, 2)[0]
        type_off, _, key_off = struct.unpack_from("<III", self.pkg, 268)
        self.types = read_pool(self.pkg[type_off:])
        self.keys = read_pool(self.pkg[key_off:])
        key_size = struct.unpack_from("<I", self.pkg, key_off + 4)[0]
        self.phsize = phsize
        self.body = list(chunks(self.pkg, key_off + key_size, len(self.pkg)))
        # entry names per type, from the first config of each type that names them
        self.names = {}
        for ctype, h, c in self.body:
            if ctype == 0x0201:
                tid, count = c[8], struct.unpack_from("<I", c, 12)[0]
                names = self.names.setdefault(tid, {})
                estart = struct.unpack_from("<I", c, 16)[0]
                for i in range(count):
                    o = struct.unpack_from("<I", c, h + 4 * i)[0]
                    if o != 0xFFFFFFFF:
                        names[i] = self.keys[struct.unpack_from("<I", c, estart + o + 4)[0]]

    def plan(self, pinned):
        """Type and entry maps that give each pinned (type, name) its id; the rest keep their order."""
        by_name = {n: i + 1 for i, n in enumerate(self.types)}
        fixed = {}
        for (tname, ename), rid in pinned.items():
            fixed.setdefault(by_name[tname], {})[ename] = rid
        new_type = {t: (next(iter(e.values())) >> 16) & 0xff for t, e in fixed.items()}
        free = [i for i in range(1, 256) if i not in new_type.values()]
        for t in range(1, len(self.types) + 1):
            if t not in new_type:
                new_type[t] = free.pop(0)
        self.tmap = new_type
        self.emap, self.counts = {}, {}
        for t in range(1, len(self.types) + 1):
            names = self.names.get(t, {})
            count = max(names) + 1 if names else 0
            pins = {i: fixed[t][n] & 0xffff for i, n in names.items() if n in fixed.get(t, {})}
            if len(pins) != len(fixed.get(t, {})):
                missing = set(fixed[t]) - {names[i] for i in pins}
                sys.exit("resources missing for the shipped R: %s" % missing)
            taken = set(pins.values())
            nxt, m = 0, {}
            for i in range(count):
                if i in pins:
                    m[i] = pins[i]
                    continue
                while nxt in taken:
                    nxt += 1
                m[i] = nxt
                nxt += 1
            self.emap[t] = m
            self.counts[t] = max(list(m.values()) + [-1]) + 1

    def rid(self, v):
        if v >> 24 != 0x7f:
            return v
        t, e = (v >> 16) & 0xff, v & 0xffff
        return 0x7f000000 | (self.tmap[t] << 16) | self.emap[t].get(e, e)

    def value(self, b, o):
        """Remaps the Res_value at b[o:o+8] in place."""
        if b[o + 3] in (1, 2, 7, 8):
            struct.pack_into("<I", b, o + 4, self.rid(struct.unpack_from("<I", b, o + 4)[0]))

    def type_chunk(self, c, h):
        t = c[8]
        count = struct.unpack_from("<I", c, 12)[0]
        estart = struct.unpack_from("<I", c, 16)[0]
        n = self.counts[t]
        offsets, data = [0xFFFFFFFF] * n, bytearray()
        for i in range(count):
            o = struct.unpack_from("<I", c, h + 4 * i)[0]
            if o == 0xFFFFFFFF:
                continue
            p = estart + o
            esize, eflags = struct.unpack_from("<HH", c, p)
            if eflags & 1:
                mcount = struct.unpack_from("<I", c, p + 12)[0]
                e = bytearray(c[p:p + esize + 12 * mcount])
                struct.pack_into("<I", e, 8, self.rid(struct.unpack_from("<I", e, 8)[0]))
                maps = []
                for k in range(mcount):
                    m = bytearray(e[esize + 12 * k:esize + 12 * k + 12])
                    struct.pack_into("<I", m, 0, self.rid(struct.unpack_from("<I", m, 0)[0]))
                    self.value(m, 4)
                    maps.append(bytes(m))
                maps.sort(key=lambda m: struct.unpack_from("<I", m, 0)[0])
                e[esize:] = b"".join(maps)
            else:
                e = bytearray(c[p:p + esize + 8])
                self.value(e, esize)
            offsets[self.emap[t][i]] = len(data)
            data += e
        head = bytearray(c[:h])
        head[8] = self.tmap[t]
        struct.pack_into("<II", head, 12, n, h + 4 * n)
        out = head + b"".join(struct.pack("<I", o) for o in offsets) + data
        struct.pack_into("<I", out, 4, len(out))
        return bytes(out)

    def spec_chunk(self, c, h):
        t = c[8]
        count = struct.unpack_from("<I", c, 12)[0]
        flags = [0] * self.counts[t]
        for i in range(count):
            flags[self.emap[t][i]] = struct.unpack_from("<I", c, h + 4 * i)[0]
        head = bytearray(c[:h])
        head[8] = self.tmap[t]
        struct.pack_into("<I", head, 12, len(flags))
        out = head + b"".join(struct.pack("<I", f) for f in flags)
        struct.pack_into("<I", out, 4, len(out))
        return bytes(out)

    def build_table(self):
        inverse = {v: k for k, v in self.tmap.items()}
        types = [self.types[inverse[i] - 1] if i in inverse else "unused%d" % i
                 for i in range(1, max(inverse) + 1)]
        type_pool = write_pool(types)
        key_off = self.phsize + len(type_pool)
        key_pool = self.pkg[struct.unpack_from("<I", self.pkg, 276)[0]:]
        key_pool = key_pool[:struct.unpack_from("<I", key_pool, 4)[0]]
        body = []
        for ctype, h, c in self.body:
            t = c[8]
            body.append((self.tmap.get(t, 0), 0 if ctype == 0x0202 else 1,
                         self.spec_chunk(c, h) if ctype == 0x0202 else
                         self.type_chunk(c, h) if ctype == 0x0201 else c))
        body.sort(key=lambda x: (x[0], x[1]))
        head = bytearray(self.pkg[:self.phsize])
        struct.pack_into("<IIII", head, 268, self.phsize, len(types), key_off, len(self.keys))
        pkg = head + type_pool + key_pool + b"".join(c for _, _, c in body)
        struct.pack_into("<I", pkg, 4, len(pkg))
        hsize = struct.unpack_from("<H", self.table, 2)[0]
        table = bytearray(self.table[:hsize]) + self.global_pool + pkg
        struct.pack_into("<I", table, 4, len(table))
        return bytes(table)

    def xml(self, x):
        """Remaps ids in a compiled XML file; attributes re-sorted by their new ids."""
        x = bytearray(x)
        resmap = []
        pos = struct.unpack_from("<H", x, 2)[0]
        while pos < len(x):
            ctype, h, size = struct.unpack_from("<HHI", x, pos)
            if ctype == 0x0180:
                for i in range((size - h) // 4):
                    o = pos + h + 4 * i
                    struct.pack_into("<I", x, o, self.rid(struct.unpack_from("<I", x, o)[0]))
                    resmap.append(struct.unpack_from("<I", x, o)[0])
            elif ctype == 0x0104:
                self.value(x, pos + h + 4)
            elif ctype == 0x0102:
                ext = pos + h
                astart, asize, acount, idi, cli, sti = struct.unpack_from("<HHHHHH", x, ext + 8)
                attrs = []
                for i in range(acount):
                    a = bytearray(x[ext + astart + asize * i:ext + astart + asize * (i + 1)])
                    self.value(a, 12)
                    name = struct.unpack_from("<I", a, 4)[0]
                    attrs.append((resmap[name] if name < len(resmap) else 0, i, bytes(a)))
                attrs.sort(key=lambda a: a[0])
                order = [a[1] for a in attrs]
                x[ext + astart:ext + astart + asize * acount] = b"".join(a[2] for a in attrs)
                struct.pack_into("<HHH", x, ext + 14, *[order.index(v - 1) + 1 if v else 0 for v in (idi, cli, sti)])
            pos += size if ctype != 0x0003 else h
        return bytes(x)

    def r_java(self, src):
        src = re.sub(r"0x7f[0-9a-f]{6}", lambda m: "0x%08x" % self.rid(int(m.group(0), 16)), src)
        out, perm, last = [], None, 0
        pattern = re.compile(r"public static final int\[\] (\w+) = \{([^}]*)\};|public static final int (\w+) ?= ?(\d+);")
        for m in pattern.finditer(src):
            out.append(src[last:m.start()])
            last = m.end()
            if m.group(1):
                ids = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", m.group(2))]
                order = sorted(range(len(ids)), key=lambda i: ids[i])
                perm = (m.group(1) + "_", {old: new for new, old in enumerate(order)})
                out.append("public static final int[] %s = {\n            %s\n        };" %
                           (m.group(1), ", ".join("0x%08x" % ids[i] for i in order)))
            elif perm and m.group(3).startswith(perm[0]):
                out.append("public static final int %s = %d;" % (m.group(3), perm[1][int(m.group(4))]))
            else:
                out.append(m.group(0))
        src = "".join(out) + src[last:]
        lstar = re.search(r"public static final int ColorStateListItem_lStar = (\d+);", src)
        if lstar and "ColorStateListItem_android_lStar" not in src:
            src = src.replace(lstar.group(0), lstar.group(0) +
                              "\n        public static final int ColorStateListItem_android_lStar = %s;" % lstar.group(1))
        return src


def renumber(apk):
    pinned = {(t, n): v for (t, n), v in shipped_ids().items() if t != "styleable"}
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i.filename)) for i in z.infolist()]
    r = Renumber(next(d for i, d in entries if i.filename == "resources.arsc"))
    r.plan(pinned)
    out = apk + ".tmp"
    with zipfile.ZipFile(out, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = r.build_table()
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = r.xml(data)
            z.writestr(info.filename, data, zipfile.ZIP_STORED if info.filename == "resources.arsc"
                       else info.compress_type)
    os.replace(out, apk)
    for d, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(d, f)
            src = r.r_java(open(p).read())
            open(p, "w").write(src)


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = unpack_aars()
    apk = run_aapt(res_dirs, packages)
    renumber(apk)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=app.taltavan\n" %
                (os.path.join(project, "src/main/AndroidManifest.xml"), apk))


main()
