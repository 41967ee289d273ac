#!/usr/bin/env python3
"""attr-ids.py <resources.ap_> <R.txt> <checked-in R.java>...

aapt 1 gives attrs the first type id (0x7f01....), so the attr ids of the R classes that the first commit holds
(0x7f04....) cannot hold in the resource table. Their views read attributes through those R classes' styleables,
so in every compiled XML file of the resource APK the attribute ids of those attrs are set to the checked-in values
(the XML's resource map, one id for each attribute name), and the views find their attributes again."""
import re, struct, sys, zipfile, shutil

ap, rtxt, rfiles = sys.argv[1], sys.argv[2], sys.argv[3:]
table = {m.group(1): int(m.group(2), 16) for m in re.finditer(r'^int attr (\w+) (0x[0-9a-f]+)$', open(rtxt).read(), re.M)}
remap = {}
for f in rfiles:
    attrs = re.search(r'class attr \{(.*?)\n  \}', open(f).read(), re.S)
    for name, value in re.findall(r'public static (?:final )?int (\w+) = (\d+);', attrs.group(1) if attrs else ''):
        if name in table and table[name] != int(value):
            remap[table[name]] = int(value)

def patch(data):
    out = bytearray(data)
    pos = struct.unpack_from('<H', data, 2)[0]  # after the XML chunk's header
    while pos + 8 <= len(data):
        ctype, hsize, size = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0180:  # RES_XML_RESOURCE_MAP_TYPE
            for at in range(pos + hsize, pos + size, 4):
                rid = struct.unpack_from('<I', data, at)[0]
                if rid in remap:
                    struct.pack_into('<I', out, at, remap[rid])
        if size == 0:
            break
        pos += size
    return bytes(out)

tmp = ap + '.tmp'
with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.startswith('res/') and item.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            data = patch(data)
        zout.writestr(item, data)
shutil.move(tmp, ap)
print(f'attr-ids: {len(remap)} attr ids of the checked-in R classes set in the compiled XML')
