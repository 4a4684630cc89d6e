"""Writes an R class for each library package: the names of its own R.txt, the values of the app's
final link (argv: final R.txt, aar-packages.txt, output source folder). An index that the link left
out (androidx.core's ColorStateListItem_android_lStar, whose attr API 29 lacks) takes the value of the
same name without "android_"."""
import os, sys

final_txt, table, out = sys.argv[1:4]
final = {}
for line in open(final_txt):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    final[(rtype, name)] = (kind, value)

for line in open(table):
    _, package, rtxt = line.split()
    if rtxt == '-' or package == 'org.renverel.cineamo':
        continue
    classes = {}
    for entry in open(rtxt):
        parts = entry.split(' ', 3)
        if len(parts) < 3:
            continue
        kind, rtype, name = parts[:3]
        found = final.get((rtype, name)) or final.get((rtype, name.replace('_android_', '_')))
        if found:
            classes.setdefault(rtype, []).append((kind, name, found[1]))
    source = ['package %s;' % package, '', 'public final class R {']
    for rtype, fields in classes.items():
        source.append('  public static final class %s {' % rtype)
        for kind, name, value in fields:
            if kind == 'int[]':
                source.append('    public static int[] %s = %s;' % (name, value if value.strip() != '{  }' else '{}'))
            else:
                source.append('    public static int %s = %s;' % (name, value))
        source.append('  }')
    source.append('}')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(source) + '\n')
